package emailprompt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import app.remote.api.ApiService
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import kotlinx.coroutines.launch

/**
 * State of the e-mail prompt after a purchase: the address typed so far, mailed the confirmation
 * of the order the screen was opened for (its RECEIPT_ID); [submitted] turns true once it was
 * sent and the user known again from the server; [error] tells of an address that was not sent.
 */
class EmailPromptViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val apiService: ApiService,
) : ViewModel() {

    private var email = ""
    val submitted = MutableLiveData<Boolean>()

    /** The message of an address that could not be sent (the server refuses a malformed one). */
    val error = MutableLiveData<Int>()

    fun onEmailChanged(value: String) {
        email = value.trim()
    }

    /** Mails the order confirmation to the typed address; an empty address is not sent. */
    fun submitEmail() {
        if (email.isEmpty()) return
        val receiptId = savedStateHandle.get<String>("RECEIPT_ID")
        viewModelScope.launch {
            apiService.sendOrderConfirmedEmail(receiptId, OrderConfirmedEmailRequest(email)).onSuccess {
                userRepository.fetchUser()
                submitted.value = true
            }.onFailure {
                error.value = R.string.edit_data_error_email
            }
        }
    }
}
