package deleteaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import kotlinx.coroutines.launch

/**
 * Deletes the signed-in user's account at the server and then, only when the server deleted it,
 * clears what the device keeps of it.
 */
class DeleteAccountViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    /** Deletes the account; on success runs [clearLocalData] before [onDone] learns the outcome. */
    fun deleteAccount(clearLocalData: suspend () -> Unit, onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            val deleted = userRepository.deleteAccount().isSuccess
            if (deleted) clearLocalData()
            onDone(deleted)
        }
    }
}
