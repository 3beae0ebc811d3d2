package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.PaymentStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payment in the older flow: its state and, when it failed, why.
 */
@Serializable
data class LegacyPaymentResponse(
    @SerialName("payment_id") val paymentId: String = "",
    val state: PaymentStatus? = null,
    @SerialName("failure_reason") val failureReason: String? = null,
    val payload: String? = null,
    /** The order the payment is for. */
    @SerialName("order_id") val orderId: String? = null,
)
