package accountsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * State of the account menu: the user and app settings its rows depend on, and the request for a
 * copy of the user's data.
 */
class ManageAccountViewModel(val userRepository: UserRepository) : ViewModel() {

    /** Business users manage stores rather than recommend them. */
    val isBusiness: Boolean
        get() = userRepository.getUser().isBusiness

    /** Asks the server to mail the user a copy of their data; [onDone] learns whether it was accepted. */
    fun exportData(onDone: (Boolean) -> Unit) {
        viewModelScope.launch { onDone(userRepository.exportUserData().isSuccess) }
    }
}
