/*
 * Resets session state in order: it logs out, clears the stored user and updates all widgets, then
 * sets the item repository's last search and fetch times to 0.
 */
package app.settings

class RefreshStateLambda(
    private val viewModel: SettingsViewModel
) {
    suspend fun refresh() {
        viewModel.authRepository.logout()
        viewModel.userRepository.clearUser()
        viewModel.favouriteWidgetRepository.updateAllWidgets()
        viewModel.itemRepository.lastSearchTime = 0L
        viewModel.itemRepository.lastFetchTime = 0L
    }
}
