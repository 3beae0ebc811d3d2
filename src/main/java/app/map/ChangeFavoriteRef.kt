/*
 * Toggles an item's favourite status through the view model's repository and, only when that call
 * succeeds, flips the local flag, sets the "hasFavoritesChanged" preference, tracks additions,
 * refreshes the favourite widget and posts the new state to locationsLiveData. As a Function1 it
 * can be passed wherever a (BasicItem) -> Unit callback is expected.
 */
package app.map

import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.BasicItem
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.map.LatLngEventWrapper
import app.auth2.PreferencesManager
import kotlinx.coroutines.launch

class ChangeFavoriteRef(private val viewModel: MapViewModel) :  Function1<BasicItem, Unit> {

    override fun invoke(item: BasicItem) {
        viewModel.viewModelScope.launch {
            val result = viewModel.itemRepository.toggleFavorite(item, null)
            if(result.isSuccess){
                // The local flag changes only after the repository reports success, so a failed
                // call leaves the item as it was.
                item.changeFavorite(!item.favorite)
                PreferencesManager.appsettings.edit().putBoolean(
                    "hasFavoritesChanged",
                    true
                ).apply()
                // item.favorite already holds the new value, so only additions are tracked: false
                // to true fires the event, true to false does not.
                if (item.favorite) {
                    viewModel.eventTrackingManager.track(
                        TrackingEvent.ACTION_ADD_TO_FAVORITES,
                        mapOf(
                            EventParam.SOURCE to "List",
                            EventParam.ITEM_TYPE to item.itemTypeForTrackingValue()
                        )
                    )
                }
                viewModel.favouriteWidgetRepository.notifyChanged()
                viewModel.locationsLiveData.value = LatLngEventWrapper(item.favorite)
            }
        }


    }
}
