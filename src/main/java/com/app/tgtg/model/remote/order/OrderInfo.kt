package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the state of an order, as the status call returns it.
 */
@Serializable
data class OrderInfo(
    @SerialName("order_id") val orderId: String? = null,
    val state: OrderState? = null,
)
