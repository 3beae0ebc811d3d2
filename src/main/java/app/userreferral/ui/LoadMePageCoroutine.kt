/*
 * Fetches the current user's data, stores its impact response in UserPrefs on success, and clears
 * the view model's loading flag whether the call succeeds or fails.
 */
package app.userreferral.ui

import app.auth2.UserPrefs
import java.net.UnknownHostException

suspend fun loadMePage(viewModel: UserReferralViewModel) {
    val result = viewModel.userRepository.getMe()
    result.onSuccess {
        UserPrefs.setUserImpactResponse(it.userImpactResponse)
        viewModel.mutableLoading.value = false
    }
    result.onFailure {
        viewModel.mutableLoading.value = false
        if (it is UnknownHostException) {

        }
    }
}
