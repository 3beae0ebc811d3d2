/*
 * Follows an order until it finishes. init reads order_id from saved state and starts loadOrder in
 * viewModelScope, which fetches the order again every five seconds while its state is neither
 * REDEEMED nor CANCELLED. A final state is tracked as a collected purchase and published on
 * orderState. A missing id or a failed fetch emits true on events and ends the loop.
 */
package app.actions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.OrderRepository
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OrderCollectionViewModel(
    val orderRepository: OrderRepository,
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    val mutableOrderState = MutableStateFlow(OrderState.UNKNOWN)
    val orderState = mutableOrderState

    /**
     * With replay = 1, a collector that subscribes after a failure was signalled still receives
     * it.
     */
    val mutableEvents = MutableSharedFlow<Boolean>(replay = 1)
    val events = mutableEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            val orderId: String? = savedStateHandle.get("order_id")
            loadOrder(orderId)
        }
    }

    // Polls the order every five seconds until it is redeemed or cancelled.
    suspend fun loadOrder(orderId: String?) {
        if (orderId == null) {
            mutableEvents.emit(true)
            return
        }
        val result = orderRepository.fetchOrderResult(orderId = orderId)
        if (result.isFailure) {
            mutableEvents.emit(true)
            return
        }
        val order = result.getOrThrow()

        if (order.state == OrderState.REDEEMED
            || order.state == OrderState.CANCELLED
        ) {
            eventTrackingManager.track(
                TrackingEvent.OTHER_PURCHASE_COLLECTED, mapOf(
                    EventParam.ITEM_TYPE to order.orderType,
                    EventParam.PICKUP_WINDOW_START_SECOND to order.pickupInterval?.pickupWindowStartSecond,
                    EventParam.ORDER_ID to order.orderId
                )
            )
            mutableOrderState.emit(order.state)
        } else {
            // Each retry is a nested suspend call. For example, if the state stays unchanged for
            // 30 seconds, that means six more fetches, 5000 ms apart. The loop ends only on a
            // final state, a failure, or cancellation of viewModelScope.
            delay(5_000)
            loadOrder(orderId)
        }
    }
}
