package app.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.loadPaymentMethods as fetchSavedPaymentMethods
import app.payment.resetLoading as resetRemovedFlag
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.launch
import app.auth2.BioMetricDao
import app.remote.api.ApiService
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PaymentMethodsViewModel(
    val biometrics: BioMetricDao,
    val apiService: ApiService,
) : ViewModel() {
    /**
     * Set true while deleteCard or loadPaymentMethods is running; both reset it on exit.
     */
    val deletingState = MutableStateFlow(false)

    val deleting: StateFlow<Boolean> = deletingState.asStateFlow()

    /**
     * Exposed read-only through paymentMethods; only the extension functions emit to it.
     */
    val paymentMethodsState = MutableStateFlow<List<SavedPaymentMethod>>(emptyList())

    val paymentMethods: StateFlow<List<SavedPaymentMethod>> = paymentMethodsState.asStateFlow()

    val loadingState = MutableStateFlow(false)

    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /** True while the list loads or a card is being removed. */
    val isLoading: StateFlow<Boolean>
        get() = deleting

    /** True after a card was removed, until the screen has shown it with [resetLoading]. */
    val shouldRecreateList: StateFlow<Boolean>
        get() = loading

    /** Loads the saved payment methods again. */
    fun loadPaymentMethods() {
        viewModelScope.launch { fetchSavedPaymentMethods() }
    }

    fun resetLoading() {
        viewModelScope.launch { resetRemovedFlag() }
    }

    /** Removes [method] from the user's saved payment methods. */
    fun removePaymentCard(method: SavedPaymentMethod) {
        viewModelScope.launch {
            deleteCard(DeleteCardRequest(method.paymentProvider, method.cardIdentifier), method)
        }
    }
}
