package prompt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import app.remote.api.ApiService
import kotlinx.coroutines.launch

/**
 * State of the phone number prompt: [errorState] holds the message of a rejected number (null
 * when there is none) and [eventState] becomes true once a number was saved.
 */
class PhonePromptViewModel(val repository: UserRepository, private val apiService: ApiService) : ViewModel() {

    val errorState = MutableLiveData<Int?>()
    val eventState = MutableLiveData<Boolean>()

    /** Saves the number; an empty one is rejected with [emptyMessage]. */
    fun submitPhoneNumber(countryCode: String, phoneNumber: String, emptyMessage: Int) {
        if (phoneNumber.isBlank()) {
            errorState.value = emptyMessage
            return
        }
        viewModelScope.launch {
            repository.updateUser(repository.getUser().copy(phoneCountryCode = countryCode, phoneNumber = phoneNumber))
                .onSuccess { eventState.value = true }
                .onFailure { errorState.value = emptyMessage }
        }
    }
}
