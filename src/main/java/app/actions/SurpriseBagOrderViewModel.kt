package app.actions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.OrderRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * State of the surprise bag order screen: the order named by "ORDERID" in the saved state, while
 * it loads and any error that stopped it.
 */
class SurpriseBagOrderViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val orderFlow = MutableStateFlow<Order?>(null)
    val order: StateFlow<Order?> = orderFlow.asStateFlow()

    val loadingFlow = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingFlow.asStateFlow()

    val errorFlow = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = errorFlow.asStateFlow()

    /** State of the order as last reloaded by [OrderStateLoader]. */
    val orderStateFlow = MutableStateFlow<OrderState?>(null)

    val orderId: String? get() = savedStateHandle.get<String>("ORDERID")

    /** Loads the order; without an order id nothing is loaded. */
    fun loadOrder() {
        val id = orderId ?: return
        viewModelScope.launch {
            loadingFlow.value = true
            orderRepository.fetchOrderResult(id)
                .onSuccess { orderFlow.value = it }
                .onFailure { errorFlow.value = it }
            loadingFlow.value = false
        }
    }

    fun trackEvent(event: TrackingEvent, params: Map<TrackingParam, Any?>) {
        eventTrackingManager.trackEvent(event, params)
    }
}
