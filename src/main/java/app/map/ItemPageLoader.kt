/*
 * Loads one page of items around the user's location, wraps each item with a list type and hands
 * the result on through pendingItems. Location lookup, request building and mapping of failed
 * results follow the same steps as loadItemList. Here, though, cancellation is rethrown after
 * loadingState is cleared, and other unexpected throwables become GenericError rather than a retry
 * state.
 */
package app.map

import app.auth2.UserPrefs
import app.errors.DiscoverLoadError
import app.errors.DiscoverNetworkError
import app.errors.GenericError
import app.errors.NetworkError
import app.state.RetryErrorState
import app.map.LatLngEventWrapper
import app.favorites.FavoriteItemWrapper
import app.items.ListItemType
import app.network.MaintenanceException
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import timber.log.Timber
import java.net.UnknownHostException
import kotlin.coroutines.coroutineContext

/**
 * Fetch the paginated items
 */
suspend fun MapViewModel.loadItemPage(
    page: Int,
    radius: Double
) {
    // Every path, including early exits and rethrown cancellation, ends with loadingState cleared.
    try {
        // A fresh lookup happens only for the first page or when no location is stored, so later
        // pages share the first page's origin.
        if (page == 1 || selectedLocation == null) {
            selectedLocation = locationManager.getCurrentLocation()
            // A (0.0, 0.0) location counts as none and ends the load with the page-specific
            // no-location state.
            if (selectedLocation == LatLngInfo(0.0, 0.0) || selectedLocation == null) {
                itemsLiveData.postValue(
                    LatLngEventWrapper(
                        data = RetryErrorState(StateLambdaFactory.ITEM_PAGE_NO_LOCATION)
                    )
                )
                // No usable location: cancel this coroutine
                coroutineContext.cancel()
                loadingState.postValue(false)
                return
            }
        }
        val listItemRequest = ListItemRequest.Builder()
            .setFilter(filtersRepository.filters)
            .setLocation(selectedLocation!!)
            .setRadius(radius)
            .setPage(page)
            .setPageSize(retryCount)
            .setExpandRadiusIfNotEnoughItems(true)
            .build()

        val result = itemRepository.fetchListItems(listItemRequest)

        result.onSuccess { listResponse ->
            val wrapped = listResponse.items.map {
                // SeltaRiaItem entries get ITEM_EXTRA_1 and all other items get BASE_ITEM; the
                // third argument is always null here.
                FavoriteItemWrapper(
                    it, when (it) {
                        is SeltaRiaItem -> ListItemType.ITEM_EXTRA_1
                        else -> ListItemType.BASE_ITEM
                    }, null
                )
            }
            // Only a successful result reaches pendingItems; failures go to itemsLiveData instead.
            pendingItems.value = LatLngEventWrapper(wrapped)
        }

        // UnknownHostException maps to NetworkError, and any other failed result maps to
        // GenericError.
        result.onFailure { error ->
            itemsLiveData.postValue(
                LatLngEventWrapper(
                    data = when (error) {
                        is UnknownHostException -> {
                            NetworkError
                        }

                        else -> {
                            GenericError
                        }
                    }
                )
            )
        }
        // Cleared after a successful and a failed result alike.
        isFirstLoad = false
    } catch (e: MaintenanceException) {
        // Internet issues are checked first; otherwise a saved location name of "No selected
        // location", ignoring case, gives DiscoverLoadError, and any other name gives the page
        // retry state.
        itemsLiveData.postValue(
            LatLngEventWrapper(
                data = if (e.isInternetIssue) DiscoverNetworkError
                else if (UserPrefs.getSelectedLocationName()
                        .equals("No selected location", ignoreCase = true)
                ) DiscoverLoadError
                else RetryErrorState(StateLambdaFactory.ITEM_PAGE_RETRY)
            )
        )
    } catch (t: Throwable) {
        Timber.d("Item list exception ${t.message}")
        // Cancellation is rethrown so the caller's coroutine ends; loadingState is cleared first
        // because the throw skips the final post below.
        if (t is CancellationException) {
            loadingState.postValue(false)
            throw t
        }
        itemsLiveData.postValue(LatLngEventWrapper(data = GenericError))
    }
    loadingState.postValue(false)
}
