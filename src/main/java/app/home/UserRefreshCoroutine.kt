package app.home

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Refreshes the user via the repository inside a coroutine.
 */
class UserRefreshCoroutine(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    /** For launching as a coroutine block; the continuation argument is unused. */
    constructor(viewModel: HomeViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = refresh()

    suspend fun refresh() {
        // Suspends until the repository finishes refreshing the user.
        viewModel.userRepository.refreshUser()
    }
}
