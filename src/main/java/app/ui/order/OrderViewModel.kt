package app.ui.order

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.remote.api.ApiService
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * State of the parcel order screen: the order named by "ORDERID" in the saved state, whether it is
 * loading, and the state of its rating survey.
 */
class OrderViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    private val apiService: ApiService,
    private val eventTrackingManager: EventTrackingManager,
    private val paymentRepository: app.payment2.PaymentRepository,
) : AndroidViewModel(application) {

    /** What the order parts of the screen show besides the order itself. */
    data class UiState(val isRefreshing: Boolean = false, val npsDone: Boolean = false, val error: Throwable? = null)

    /** Holds the order last loaded. */
    class OrderStore {
        internal val mutableOrder = MutableStateFlow<Order?>(null)
        val order: StateFlow<Order?> = mutableOrder.asStateFlow()
    }

    val orderStore = OrderStore()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _tracking = MutableStateFlow<com.app.tgtg.model.remote.order.OrderInfo?>(null)

    /** The parcel's delivery address and tracking steps, as last reported for the order. */
    val tracking: StateFlow<com.app.tgtg.model.remote.order.OrderInfo?> = _tracking.asStateFlow()

    /** The order shown (the help screen takes it along). */
    val orderFlow: StateFlow<Order?> get() = orderStore.order

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** Loads the order; the first load shows the loading overlay, later ones refresh quietly. */
    fun loadOrder(orderId: String) {
        viewModelScope.launch {
            val firstLoad = orderStore.order.value == null
            if (firstLoad) _isLoading.value = true else _uiState.value = _uiState.value.copy(isRefreshing = true)
            apiService.getOrder(orderId)
                .onSuccess { orderStore.mutableOrder.value = it.order }
                .onFailure { _uiState.value = _uiState.value.copy(error = it) }
            paymentRepository.getOrderTracking(orderId).onSuccess { _tracking.value = it }
            _isLoading.value = false
            _uiState.value = _uiState.value.copy(isRefreshing = false)
        }
    }

    /** The survey was answered or closed and is not shown again. */
    fun npsRatingProcessed() {
        _uiState.value = _uiState.value.copy(npsDone = true)
    }

    fun submitRating(orderId: String, orderRating: OrderRatingItem) {
        viewModelScope.launch { apiService.rateOrder(orderId, orderRating) }
    }

    fun trackEvent(event: TrackingEvent, params: Map<EventParam, Any?>) {
        eventTrackingManager.trackEvent(event, params)
    }
}
