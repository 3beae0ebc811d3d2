package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.Payments
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payments of an order.
 */
@Serializable
data class PaymentResponse(
    @SerialName("order_id") val orderId: String? = null,
    val payments: List<Payments>? = null,
)
