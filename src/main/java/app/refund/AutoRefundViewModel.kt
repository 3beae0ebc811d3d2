package app.refund

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.ApiService
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import kotlinx.coroutines.launch

/**
 * State of the refund choice screen: sends the refund the user chose for the support request
 * under the "supportRequestId" extra.
 */
class AutoRefundViewModel(
    val savedStateHandle: SavedStateHandle,
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** True while the choice is being sent. */
    val loadingState = MutableLiveData<Boolean>()

    /** Emits the failure of sending the choice. */
    val resultState = MutableLiveData<Throwable>()

    private val success = MutableLiveData<RefundType>()

    /** Emits the refund type once the choice is accepted. */
    fun successState(): LiveData<RefundType> = success

    fun startRefund(refundType: RefundType) {
        val supportRequestId = savedStateHandle.get<String>("supportRequestId") ?: return
        viewModelScope.launch {
            loadingState.setValue(true)
            apiService.chooseRefund(ConsumerRefundChoiceRequest(supportRequestId, refundType))
                .onSuccess { success.setValue(it.refundType ?: refundType) }
                .onFailure { resultState.setValue(it) }
            loadingState.setValue(false)
        }
    }
}
