package com.app.tgtg.model.remote.voucher

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One use of a voucher: when, in which order, and how much.
 */
@Serializable
data class VoucherUsageDetail(
    @SerialName("order_id") val orderId: String? = null,
    @SerialName("used_at_utc") val usedAtUtc: String? = null,
    @SerialName("amount_used") val amountUsed: Price? = null,
)
