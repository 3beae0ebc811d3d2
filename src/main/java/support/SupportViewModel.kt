package support

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.ApiService
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import contact.ContactEntryData
import com.app.tgtg.model.remote.support.RefundType
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * State of the contact form: the picked attachments (at most
 * two) and the outcome of sending. Sending creates the request first; the screen then confirms it
 * through SupportRequestTask.
 */
class SupportViewModel(
    val eventTrackingManager: EventTrackingManager,
    val apiService: ApiService,
) : ViewModel() {

    /** Files the user attached; kept in the same order as the attachment views. */
    val attachments: MutableList<Uri> = mutableListOf()

    /** Emits the id of a support request that was created and still needs confirming. */
    val createdRequest = MutableLiveData<String>()

    /** Emits true once a request is confirmed. */
    val sent = MutableLiveData<Boolean>()

    /** Refunds the last created request can get; the user picks one after confirming. */
    var refundOptions: List<RefundType> = emptyList()

    /** Id of the last created request. */
    var supportRequestId: String? = null

    /** Emits the failure of creating or confirming a request. */
    val errors = MutableLiveData<Throwable>()

    /**
     * Creates the support request from the form; the order id comes from the entry data. Attached
     * [files] are uploaded first and the request names them.
     */
    fun submit(entry: ContactEntryData, name: String, email: String, message: String, files: List<MultipartBody.Part> = emptyList()) {
        viewModelScope.launch {
            val fileIds = if (files.isEmpty()) null else {
                val upload = apiService.uploadSupportFiles(files)
                upload.exceptionOrNull()?.let { errors.setValue(it); return@launch }
                upload.getOrNull()?.fileIds
            }
            apiService.submitConsumerSupport(
                ConsumerSupportRequest(
                    customerName = name,
                    customerEmail = email,
                    message = message,
                    orderId = entry.orderId,
                    fileIds = fileIds,
                )
            ).onSuccess { response ->
                refundOptions = response.refundOptions.orEmpty().filter { it != RefundType.REFUSE_REFUND }
                supportRequestId = response.supportRequestId
                val id = response.supportRequestId
                if (id != null) createdRequest.setValue(id) else errors.setValue(IllegalStateException("No support request id"))
            }.onFailure {
                errors.setValue(it)
            }
        }
    }

    /** Confirms a created request so support starts working on it. */
    suspend fun confirm(supportRequestId: String) {
        apiService.confirmSupportRequest(supportRequestId)
            .onSuccess {
                eventTrackingManager.track(TrackingEvent.ACTION_CONTACT_US_SUBMIT)
                sent.setValue(true)
            }.onFailure {
                errors.setValue(it)
            }
    }
}
