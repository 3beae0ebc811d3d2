package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.Payments
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payments of an order and where its payment stands.
 */
@Serializable
data class PaymentResponse(
    @SerialName("order_id") val orderId: String? = null,
    val payments: List<Payments>? = null,
    /** Where the order's payment stands, and why it failed when it did. */
    val state: com.app.tgtg.model.remote.order.PaymentStatus? = null,
    @SerialName("failure_reason") val failureReason: String? = null,
)
