/*
 * Sends the item's favorite flag to the repository and, only on success, marks favorites as
 * changed in app settings, refreshes the favorite widget and publishes the flag through
 * locationsLiveData; a failed call does nothing here.
 */
package app.map

import app.auth2.PreferencesManager
import app.map.LatLngEventWrapper
import app.prefs.saveBoolean
import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.item.response.BasicItem

suspend fun MapViewModel.toggleFavorite(item: BasicItem) {
    itemRepository.setFavoriteState(item.information.itemId, item.favorite).onSuccess {
        PreferencesManager.appsettings.saveBoolean(
            "hasFavoritesChanged", true
        )
        favouriteWidgetRepository.refresh()
        locationsLiveData.value = LatLngEventWrapper(
            data = item.favorite
        )
        // Only additions are tracked, and their source is always "List".
        if (item.favorite) {
            eventTrackingManager.trackEvent(
                TrackingEvent.ACTION_ADD_TO_FAVORITES, mapOf(
                    EventParam.SOURCE to "List",
                    EventParam.ITEM_TYPE to item.itemTypeForTrackingValue()
                )
            )
        }
    }
}
