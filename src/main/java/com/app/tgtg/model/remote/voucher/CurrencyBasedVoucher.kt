package com.app.tgtg.model.remote.voucher

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A voucher worth an amount of money; currentAmount is what is left of originalAmount.
 */
@Serializable
@SerialName("CURRENCY_BASED")
data class CurrencyBasedVoucher(
    override val id: String,
    override val name: String? = null,
    override val state: VoucherState? = null,
    @SerialName("valid_from_utc") override val validFromUtc: String? = null,
    @SerialName("valid_to_utc") override val validToUtc: String? = null,
    @SerialName("current_amount") val currentAmount: Price? = null,
    @SerialName("original_amount") val originalAmount: Price? = null,
    @SerialName("short_description") override val shortDescription: String? = null,
) : BasicVoucher()
