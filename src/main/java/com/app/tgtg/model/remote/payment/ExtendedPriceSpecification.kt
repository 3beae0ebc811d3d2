package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Prices of an item for each quantity, with and without the user's vouchers applied, the voucher
 * amount the user has for it and the most of it one order may hold.
 */
@Serializable
data class ExtendedPriceSpecification(
    @SerialName("price_specifications_voucher") val priceSpecificationsVoucher: List<PriceSpecification>? = null,
    @SerialName("price_specifications_no_voucher") val priceSpecificationsNoVoucher: List<PriceSpecification>? = null,
    @SerialName("total_voucher_amount_available") val totalVoucherAmountAvailable: Price? = null,
    @SerialName("max_item_quantity_count") val maxItemQuantityCount: Int? = null,
)
