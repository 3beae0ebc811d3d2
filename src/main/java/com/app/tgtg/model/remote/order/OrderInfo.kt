package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the state of an order, as the status call returns it: where the order stands on its way
 * from reserved to paid (or to one of the ways it can fail).
 */
@Serializable
data class OrderInfo(
    @SerialName("order_id") val orderId: String? = null,
    val state: OrderInfoState? = null,
) {
    @Serializable
    enum class OrderInfoState {
        RESERVED, PAID, REDEEMED, ABORTED, USER_ABORTED, CANCELLED, COMPLETED, ADDRESS_VALIDATION_FAILED,
        FAILED, OUT_OF_STOCK, PAYMENT_FAILED, USER_CANCELED
    }
}
