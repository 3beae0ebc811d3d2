/*
 * Flips an item's favorite state only after the repository call succeeds, then records the change
 * in shared preferences, publishes the new state through the view model and refreshes the favorite
 * widget; an add-to-favorites event is logged only when the item has just become a favorite.
 */
package app.itemview

import com.app.tgtg.model.remote.item.response.BasicItem
import app.auth2.PreferencesManager
import app.tracking.EventParam
import app.tracking.TrackingEvent

class FavoriteToggler(
    private val viewModel: ItemDetailsViewModel,
    private val item: BasicItem,
) {
    suspend fun toggle() {
        val result = viewModel.itemRepository.toggleFavorite(item, null)
        // On failure nothing local changes, so the item, preferences and widget keep their
        // previous state.
        if (result.isFailure) {
            return
        }
        item.changeFavorite(!item.getFavorite())
        PreferencesManager.appsettings
            .edit()
            .putBoolean("hasFavoritesChanged", true)
            .apply()
        viewModel.mutableDownloadProgress.value = item.getFavorite()
        if (item.getFavorite()) {
            viewModel.eventTrackingManager2.logEvent(
                TrackingEvent.ACTION_ADD_TO_FAVORITES,
                mapOf(
                    EventParam.SOURCE to "Item",
                    EventParam.ITEM_TYPE to item.itemTypeForTrackingValue(),
                ),
            )
        }
        viewModel.favoriteWidgetRepository.refresh()
    }
}
