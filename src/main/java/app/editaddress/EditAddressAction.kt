package app.editaddress

import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * Stores the addresses now set on the user (kind 0 after an edit, kind 1 after a removal). If the
 * server refuses them, the user's addresses go back to [oldAddresses] and the failure is reported.
 */
class EditAddressAction(
    private val viewModel: EditAddressViewModel,
    private val oldAddresses: List<UserAddress>?,
    private val kind: Int,
) {

    suspend fun run() {
        val user = viewModel.userRepository.getUser()
        val result = viewModel.userRepository.updateUser(UserData(userAddresses = user.userAddresses))
        if (result.isSuccess) {
            viewModel.saved.setValue(kind)
        } else {
            user.userAddresses = oldAddresses
            viewModel.failed.setValue(result.exceptionOrNull())
        }
    }
}
