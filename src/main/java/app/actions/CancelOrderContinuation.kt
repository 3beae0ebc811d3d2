/*
 * Cancels an order through the order repository and maps the returned cancel state onto the view
 * model. Loading is switched on first and switched off after every branch. Each branch except null
 * removes the order locally. Only SUCCESS marks the order cancelled, saves that state and tracks
 * the cancellation.
 */
package app.actions

import app.network.ApiException
import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

internal suspend fun SurpriseBagOrderViewModel.cancelOrder(order: Order) {
    loadingSignal.emit(true)

    val result = orderRepository.cancelOrder(orderId = order.orderId)

    when (result) {
        // A null result does nothing but still reaches the loading reset below.
        null -> {}

        // The order is removed locally even though the cancel was refused, and the refusal reason
        // is passed on as an ApiException code.
        CancelOrderState.ALREADY_CANCELLED -> {
            removeOrder(orderId = order.orderId)
            errorState.emit(ApiException("CANCEL_FAILED_ALREADY_CANCELLED", null, null))
        }

        CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
            removeOrder(orderId = order.orderId)
            errorState.emit(ApiException("CANCEL_FAILED_DEADLINE_EXCEEDED", null, null))
        }

        CancelOrderState.SUCCESS -> {
            removeOrder(orderId = order.orderId)
            // The state is emitted before the DAO write, so observers see CANCELLED before it is
            // stored.
            orderStateSignal.emit(OrderState.CANCELLED)
            orderDao.updateState(OrderState.CANCELLED, order.orderId)
            eventTrackingManager.track(
                event = TrackingEvent.OTHER_PURCHASE_CANCELLED,
                properties = hashMapOf(
                    EventParam.ITEM_ID to order.itemId?.value,
                    EventParam.STORE_ID to order.storeId,
                    EventParam.ITEM_TYPE to order.orderTypeMappedToItemTypeForTracking()
                ),
            )
            eventTrackingManager.track(
                event = TrackingEvent.BRAZE_CORE_PURCHASE_CANCELLED,
                properties = hashMapOf(
                    EventParam.STORE_NAME to order.storeNameAndBranch
                )
            )
        }

        else -> {
            errorState.emit(Exception("OrderId is null"))
            removeOrder(orderId = order.orderId)
        }
    }
    loadingSignal.emit(false)
}
