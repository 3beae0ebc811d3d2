/*
 * Flips an item's favorite flag only after the repository update succeeds. It then marks favorites
 * as changed in the app settings, tracks an add event only when the item became a favorite, and
 * refreshes the favorites widget; on failure nothing changes.
 */
package app.badges

import app.auth2.PreferencesManager
import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.item.response.Item

class ItemFavoriteToggler(
    private val viewModel: BadgesViewModel,
    private val item: Item,
) {
    suspend fun run() {
        val result = viewModel.itemRepository.updateFavorite(item, null)
        if (result.isSuccess) {
            item.changeFavorite(!item.favorite)
            PreferencesManager.appsettings.edit().putBoolean("hasFavoritesChanged", true).apply()
            // This is checked after the flip, so true here means the item was just added.
            if (item.favorite) {
                viewModel.eventTrackingManager.trackEventWithParams(
                    TrackingEvent.ACTION_ADD_TO_FAVORITES,
                    mapOf(
                        Pair(EventParam.SOURCE, "Item"),
                        Pair(EventParam.ITEM_TYPE, item.itemTypeForTrackingValue()),
                    )
                )
            }
            viewModel.favouriteWidgetRepository.update()
        }
    }
}
