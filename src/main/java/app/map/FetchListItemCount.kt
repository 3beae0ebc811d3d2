/*
 * Loads the number of items around the selected location and publishes it as a string. If no
 * location is selected yet, it asks locationManager for one. On a null or (0.0, 0.0) result or an
 * exception, it posts a loading state and cancels the scope passed in. The request uses the
 * current filter, searchRadius(), page 0 and retryCount as the page size.
 */
package app.map

import action.ViewAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import androidx.lifecycle.MutableLiveData
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import app.map.LatLngEventWrapper
import app.common.searchRadius

internal class FetchListItemCount(private val viewModelRef: MapViewModel) {

    suspend operator fun invoke(viewModelScope: CoroutineScope) {
        if (viewModelRef.selectedLocation == null) {
            try {
                this@FetchListItemCount.viewModelRef.selectedLocation =
                    this@FetchListItemCount.viewModelRef.locationManager.getLocation()

                if (viewModelRef.selectedLocation == null ||
                    viewModelRef.selectedLocation == LatLngInfo(0.0, 0.0)
                ) {
                    this@FetchListItemCount.viewModelRef.loadingState.value =
                        LatLngEventWrapper(ViewAction(StateLambdaFactory.UNIT_0))
                    // no usable location: stop this coroutine
                    viewModelScope.cancel()
                }
            } catch (e: Throwable) {
                // Any throwable from getLocation lands here and wraps UNIT_1 rather than the
                // UNIT_0 used for a missing location, so observers can tell the two cases apart.
                this@FetchListItemCount.viewModelRef.loadingState.value =
                    LatLngEventWrapper(ViewAction(StateLambdaFactory.UNIT_1))
                viewModelScope.cancel()
            }
        }

        // A location that is still null ends the call here without sending a request.
        val location = viewModelRef.selectedLocation ?: return
        val request = ListItemRequest.Builder()
            .setFilter(this@FetchListItemCount.viewModelRef.filtersRepository.filter)
            .setLocation(location)
            .setRadius(searchRadius())
            .setPage(0)
            .setPageSize(this@FetchListItemCount.viewModelRef.retryCount)
            .build()

        val result = this@FetchListItemCount.viewModelRef.itemRepository.getItemCount(request)
        // itemCountLiveData's own value is cast to MutableLiveData<String>, so the cast fails if
        // it holds anything else.
        result.onSuccess { count ->
            (this@FetchListItemCount.viewModelRef.itemCountLiveData.value as MutableLiveData<String>).value =
                count.toString()
        }
        // A failed count clears the text to an empty string instead of keeping the previous
        // number.
        result.onFailure {
            (this@FetchListItemCount.viewModelRef.itemCountLiveData.value as MutableLiveData<String>).value = ""
        }
    }
}
