package personalinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import app.profile.ContactType
import app.tracking.EventTrackingManager
import com.app.tgtg.R
import kotlinx.coroutines.launch

/**
 * The personal details the account screens edit: checks a value before it is sent, and asks the
 * server for an e-mail change (which it confirms by mail) instead of writing the address.
 */
class PersonalInfoViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    /** The new address once the server has mailed its confirmation link. */
    val emailChangeRequested = MutableLiveData<String>()

    /** Failures of the e-mail change request. */
    val failures = MutableLiveData<Throwable>()

    /** Why [value] can't be saved as the [type] of the user (a message), or null when it can. */
    fun validate(type: ContactType, value: String): Int? = when (type) {
        ContactType.NAME, ContactType.COUNTRY -> if (value.isBlank()) R.string.edit_data_error_empty else null
        ContactType.EMAIL -> when {
            value.isBlank() -> R.string.edit_data_error_empty
            !EMAIL.matches(value) -> R.string.edit_data_error_email
            else -> null
        }
        ContactType.PHONE -> when {
            value.isBlank() -> R.string.edit_data_error_empty
            !PHONE.matches(value) || value.count(Char::isDigit) !in 6..15 -> R.string.edit_data_error_phone
            else -> null
        }
        ContactType.GENDER, ContactType.DIETARY -> null
    }

    /** Asks for [email] to become the user's address; it is only changed once confirmed. */
    fun requestEmailChange(email: String) {
        viewModelScope.launch {
            userRepository.requestEmailChange(email)
                .onSuccess { emailChangeRequested.value = email }
                .onFailure { failures.value = it }
        }
    }

    companion object {
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val PHONE = Regex("\\+?[0-9 ()-]+")
    }
}
