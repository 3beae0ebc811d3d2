package accountsettings

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

/**
 * State of the account menu: the user and app settings its rows depend on.
 */
class ManageAccountViewModel(val userRepository: UserRepository) : ViewModel() {

    /** Business users manage stores rather than recommend them. */
    val isBusiness: Boolean
        get() = userRepository.getUser().isBusiness
}
