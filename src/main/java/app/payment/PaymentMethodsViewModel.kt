package app.payment

import androidx.lifecycle.ViewModel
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
}
