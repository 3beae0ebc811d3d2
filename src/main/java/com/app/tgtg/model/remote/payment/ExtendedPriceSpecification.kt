package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Prices of an item for each quantity, with and without the user's vouchers applied.
 */
@Serializable
data class ExtendedPriceSpecification(
    @SerialName("price_specifications_voucher") val priceSpecificationsVoucher: List<PriceSpecification>? = null,
    @SerialName("price_specifications_no_voucher") val priceSpecificationsNoVoucher: List<PriceSpecification>? = null,
)
