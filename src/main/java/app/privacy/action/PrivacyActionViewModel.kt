package app.privacy.action

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import app.remote.api.ApiService
import com.app.tgtg.R
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import kotlinx.coroutines.launch

/**
 * Runs one privacy request for the signed-in user: deleting the account or exporting its data,
 * chosen by the "PRIVACY_ACTION" extra ("delete" or "export"). The copy or confirmation is sent to
 * [email].
 */
class PrivacyActionViewModel(
    val savedState: SavedStateHandle,
    val userRepository: UserRepository,
    private val apiService: ApiService,
) : ViewModel() {

    var email: String = ""

    /** Emits the action ("delete" or "export") that the server accepted. */
    val done = MutableLiveData<String>()

    /** Emits the failure of a request. */
    val failed = MutableLiveData<Throwable>()

    val isDelete: Boolean
        get() = savedState.get<String>(EXTRA_ACTION) != ACTION_EXPORT

    /** A user without an id has no account on the server yet. */
    fun isGuest(): Boolean = userRepository.getUser().userId.isNullOrEmpty()

    /** Sends the chosen request; the activity is only needed for the caller's convenience. */
    fun deleteAccount(context: Context?) = send(if (isDelete) ACTION_DELETE else ACTION_EXPORT)

    private fun send(action: String) {
        val userId = userRepository.getUser().userId.orEmpty()
        viewModelScope.launch {
            val result = if (action == ACTION_DELETE) {
                apiService.deleteUser(userId, DeleteUserRequest(email = email))
            } else {
                apiService.exportUserData(userId, ExportUserRequest(email = email))
            }
            result.onSuccess { done.setValue(action) }.onFailure { failed.setValue(it) }
        }
    }

    fun showError(context: Context, error: Throwable) {
        Toast.makeText(context, R.string.error_generic_Text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_ACTION = "PRIVACY_ACTION"
        const val ACTION_DELETE = "delete"
        const val ACTION_EXPORT = "export"
    }
}
