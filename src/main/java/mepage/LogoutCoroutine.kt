package mepage

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Logs the user out through [viewModel]'s repository; the continuation argument is unused. */
class LogoutCoroutine(
    private val viewModel: MePageViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.authRepository.logout()
    }
}
