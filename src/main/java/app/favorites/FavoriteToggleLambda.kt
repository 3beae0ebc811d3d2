/*
 * Sends an item's favorite flag to the repository, and only on success records in app settings
 * that favorites changed and asks the widget updater to refresh all widgets.
 */
package app.favorites

import app.auth2.PreferencesManager
import app.prefs.saveBoolean
import com.app.tgtg.model.remote.item.response.BasicItem

class FavoriteToggleLambda(
    private val viewModel: FavoritesViewModel,
    private val item: BasicItem
) {
    suspend operator fun invoke() {
        with(viewModel) {
            // A failed result is dropped here: nothing is saved, refreshed or reported.
            itemRepository.setFavoriteState(item.information.itemId, item.favorite).onSuccess {
                PreferencesManager.appsettings.saveBoolean("hasFavoritesChanged", true)
                favouriteWidgetRepository.updateAllWidgets()
            }
        }
    }
}
