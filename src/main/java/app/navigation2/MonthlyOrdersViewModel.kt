/*
 * Holds the order history for its screen. At creation it launches MonthlyOrdersLoader in
 * viewModelScope, which fills _orders, and records the history list screen event; orders exposes
 * the same flow read-only.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import app.network.api.OrderRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class MonthlyOrdersViewModel(
    val orderRepository: OrderRepository,
    eventTrackingManager: EventTrackingManager
) : ViewModel() {

    /**
     * Starts empty, so observers see an empty list until the loader writes.
     */
    val _orders = MutableStateFlow(emptyList<Any>())
    val orders: StateFlow<List<Any>>
        get() = _orders

    init {
        viewModelScope.launch(block = MonthlyOrdersLoader(this))
        eventTrackingManager.trackEvent(TrackingEvent.SCREEN_HISTORY_LIST)
    }
}
