package app.home

/**
 * Refreshes the user via the repository inside a coroutine.
 */
class UserRefreshCoroutine(private val viewModel: HomeViewModel) {
    suspend fun refresh() {
        // Suspends until the repository finishes refreshing the user.
        viewModel.userRepository.refreshUser()
    }
}
