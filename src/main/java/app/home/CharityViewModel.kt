/*
 * Loads the charity home screen data from the repository and exposes each part as a read-only flow
 * for the UI. loadCharity fills the order, item, logo and name flows in one success pass, clears
 * the loading flag and sends a SCREEN_HOME tracking event. Any failure, from loading or from
 * passOnItem, emits true on the events flow and ends loading. passOnItem goes through the
 * repository first and calls loadCharity again only if that call succeeds, so a failed pass-on
 * leaves the shown data unchanged.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.repository.CharityRepository

import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent

import com.app.tgtg.model.remote.order.Order

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CharityViewModel(
    private val charityRepository: CharityRepository,
    private val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    private val _activeOrders = MutableStateFlow<List<Order>>(emptyList())
    val activeOrders: StateFlow<List<Order>> = _activeOrders

    private val _charityItems = MutableStateFlow<List<Any>>(emptyList())
    val charityItems: StateFlow<List<Any>> = _charityItems

    private val _monthlyOrders = MutableStateFlow<List<Any>>(emptyList())
    val monthlyOrders: StateFlow<List<Any>> = _monthlyOrders

    private val _storesLogos = MutableStateFlow<List<String>>(emptyList())
    val storesLogos: StateFlow<List<String>> = _storesLogos

    /**
     * Carries a one-shot error signal. It has no replay, so a value emitted while nothing collects
     * is dropped and not delivered later.
     */
    private val _events = MutableSharedFlow<Boolean>()
    val events: SharedFlow<Boolean> = _events.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _charityName = MutableStateFlow("")
    val charityName: StateFlow<String> = _charityName

    fun loadCharity() {
        // The loading flag is raised only on a first load, when all three lists are empty. A
        // reload after passOnItem keeps the old content on screen without a spinner, and the flag
        // is then cleared again on success or failure.
        if (_charityItems.value.isEmpty() && _monthlyOrders.value.isEmpty() && _activeOrders.value.isEmpty()) {
            _isLoading.value = true
        }
        viewModelScope.launch {
            charityRepository.fetchCharityHome()
                .onSuccess { data ->
                    _charityItems.value = data.charityItems
                    _storesLogos.value = data.storesLogos
                    // A missing active-orders block becomes an empty list, so the flow never holds
                    // null.
                    _activeOrders.value = data.charityActiveOrders?.orderList ?: emptyList()
                    _monthlyOrders.value = data.charityOrderHistory?.monthlyOrders ?: emptyList()
                    _charityName.value = data.charityName ?: ""
                    _isLoading.value = false

                    // Track screen_home event
                    val hasStock = data.charityItems.isNotEmpty()
                    // isNullOrEmpty covers both a null block and an empty list. A null block
                    // therefore counts as having no reservation, the same as an empty order list.
                    val hasReservation = !data.charityActiveOrders?.orderList.isNullOrEmpty()
                    val params = hashMapOf(
                        EventParam.HAS_STOCK to hasStock,
                        EventParam.HAS_RESERVATION to hasReservation
                    )
                    eventTrackingManager.trackEvent(TrackingEvent.SCREEN_HOME, params)
                }
                .onFailure {
                    // Emitting suspends inside the launched coroutine, so the loading flag is
                    // cleared only after the error has been handed to any collectors.
                    _events.emit(true)
                    _isLoading.value = false
                }
        }
    }

    /** Passes the donation [itemId] on to the next charity, then reloads the home. */
    fun passOnItem(itemId: String) {
        viewModelScope.launch {
            // loadCharity starts its own coroutine, so this one finishes without waiting for the
            // reload.
            charityRepository.passOnCharityItem(itemId)
                .onSuccess { loadCharity() }
                .onFailure { _events.emit(true) }
        }
    }
}
