package app.discover

import app.discover.rows.DiscoverViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the user; once the e-mail address no longer needs verifying, the screen learns it
 * through the view model and hides the verification banner.
 */
class RefreshCoroutine(
    private val viewModel: DiscoverViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.refreshUser().onSuccess {
            if (!viewModel.userRepository.needsEmailVerification()) {
                viewModel.setEmailVerified()
            }
        }
    }
}
