/*
 * Loads one page of items around the user's location and splits the response into items inside the
 * radius and items found only after the radius was expanded, each feeding its own lazy holder.
 * Errors become state objects posted to itemsLiveData rather than being thrown: a missing
 * location, a failed result and a MaintenanceException each map to their own state, and any other
 * throwable becomes a retry state.
 */
package app.map

import app.auth2.UserPrefs
import app.errors.DiscoverLoadError
import app.errors.DiscoverNetworkError
import app.errors.GenericError
import app.errors.NetworkError
import app.state.RetryErrorState
import app.map.LatLngEventWrapper
import app.network.MaintenanceException
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import timber.log.Timber
import java.net.UnknownHostException
import kotlin.coroutines.coroutineContext

/**
 * Fetch list items, including those found in the expanded radius
 */
suspend fun MapViewModel.loadItemList(
    page: Int,
    radius: Double
) {
    // Every path, including early exits and swallowed exceptions, ends with loadingState cleared.
    try {
        // The location is fetched again for the first page or when none is stored, so later pages
        // reuse selectedLocation and one paged query keeps the same origin.
        if (page == 1 || selectedLocation == null) {
            selectedLocation = locationManager.getCurrentLocation()
            // A (0.0, 0.0) result is treated the same as null, meaning no location.
            if (selectedLocation == LatLngInfo(0.0, 0.0) || selectedLocation == null) {
                itemsLiveData.postValue(
                    LatLngEventWrapper(
                        data = RetryErrorState(StateLambdaFactory.ITEM_LIST_NO_LOCATION)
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

        // partialItems becomes true only when both lists are empty; for example, no in-radius
        // items and one expanded-radius item gives false.
        result.onSuccess { listResponse ->
            partialItemsLazy.value.setValue(listResponse.items.isEmpty() && listResponse.itemsExpandedRadius.isEmpty())
            clusterItemsLazy.value.setValue(listResponse.items.mapToMapWrapper())
            detailItemsLazy.value.setValue(listResponse.itemsExpandedRadius.mapToMapWrapper())
        }

        // An UnknownHostException maps to NetworkError and every other failure maps to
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
        // This is reached after either result, so isFirstLoad is cleared even when the fetch
        // failed.
        isFirstLoad = false
    } catch (e: MaintenanceException) {
        // With no internet issue, a saved location name equal to "No selected location", ignoring
        // case, selects DiscoverLoadError; any other name selects the retry state.
        itemsLiveData.postValue(
            LatLngEventWrapper(
                data = if (e.isInternetIssue) DiscoverNetworkError
                else if (UserPrefs.getSelectedLocationName()
                        .equals("No selected location", ignoreCase = true)
                ) DiscoverLoadError
                else RetryErrorState(StateLambdaFactory.ITEM_LIST_RETRY)
            )
        )
    } catch (t: Throwable) {
        // This also catches CancellationException without rethrowing it, so execution still
        // reaches the final loadingState post.
        Timber.d("Item list exception ${t.message}")
        // A cancelled load has already posted its own state.
        if (coroutineContext.isActive) {
            itemsLiveData.postValue(
                LatLngEventWrapper(
                    data = RetryErrorState(StateLambdaFactory.ITEM_LIST_RETRY)
                )
            )
        }
    }
    loadingState.postValue(false)
}
