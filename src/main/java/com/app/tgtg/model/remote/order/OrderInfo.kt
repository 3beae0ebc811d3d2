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
    /** Where a parcel order is sent (parcel orders only). */
    @SerialName("delivery_address") val deliveryAddress: com.app.tgtg.model.remote.user.requests.UserAddress? = null,
    /** The steps of a parcel order's delivery, in order, each done or still to come. */
    @SerialName("tracking_steps") val trackingSteps: List<TrackingStep> = emptyList(),
) {
    /** One step of a parcel's way: its [title], when it happened ([time], ISO instant) and whether it is [done]. */
    @Serializable
    data class TrackingStep(val title: String, val time: String? = null, val done: Boolean = false)

    @Serializable
    enum class OrderInfoState {
        RESERVED, PAID, REDEEMED, ABORTED, USER_ABORTED, CANCELLED, COMPLETED, ADDRESS_VALIDATION_FAILED,
        FAILED, OUT_OF_STOCK, PAYMENT_FAILED, USER_CANCELED
    }
}
