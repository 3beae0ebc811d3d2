/*
 * Signs the user out locally, using repositories reached through the account view model, in a
 * fixed order: session, user, settings refresh with false, widget updates, then both discover
 * fetch timestamps set to zero.
 */
package app.manageaccount

internal class ClearAccountDataCoroutine(
    private val viewModel: AccountViewModel,
) {
    suspend fun clearAccountData() {
        viewModel.run {
            authRepository.clearSession()
            userRepository.clearUser()
            profileRepository.refreshAll(false)
            favouriteWidgetRepository.updateAllWidgets()
            itemRepository.run {
                lastPassiveSearchTime = 0L
                lastFetchTime = 0L
            }
        }
    }
}
