package emailprompt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.ApiService
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import kotlinx.coroutines.launch

/** State of the e-mail prompt: the address typed so far and whether it was sent. */
class EmailPromptViewModel(private val apiService: ApiService) : ViewModel() {

    private var email = ""
    val submitted = MutableLiveData<Boolean>()

    fun onEmailChanged(value: String) {
        email = value.trim()
    }

    /** Asks to set the typed address as the user's e-mail; an empty address is not sent. */
    fun submitEmail() {
        if (email.isEmpty()) return
        viewModelScope.launch {
            apiService.requestEmailChange(EmailChangeRequest(email)).onSuccess { submitted.value = true }
        }
    }
}
