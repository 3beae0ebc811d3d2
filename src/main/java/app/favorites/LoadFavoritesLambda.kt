/*
 * Fetches two buckets one after the other and merges them into one list. Favorites become base
 * rows and the other bucket becomes a single card placed last. Failures are turned into an error
 * Event, and the loading flags are reset on every exit path.
 */
package app.favorites

import app.errors.DiscoverNetworkError
import app.errors.GenericError
import app.errors.NetworkError
import app.network.MaintenanceException
import app.favorites.FavoriteItemWrapper
import app.items.ListItemType
import app.logging.logd
import app.discover.DiscoverLoadState as DiscoverInfoResponse
import app.map.LatLngEventWrapper as Event
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.response.BasicItem
import java.net.UnknownHostException

/**
 * Loads the favorites flash sales bucket (up to 3 items) and one page of the favorites bucket.
 *
 * The error is only shown when both requests fail; a failed flash sales request just leaves that section out.
 */
class LoadFavoritesLambda(private val viewModel: FavoritesViewModel, private val itemCount: Int) {
    suspend operator fun invoke() {
        with(viewModel) {
            try {
                // Always requested from offset 0; only the favorites request uses itemCount as its
                // offset.
                val bucket1Result = itemRepository.fetchBucketPage(
                    BucketFillerType("FavoritesSeltaRia"),
                    SingleBucketPaging(0, pageSize),
                )
                val favoritesResult = itemRepository.fetchBucketPage(
                    BucketFillerType("Favorites"),
                    SingleBucketPaging(itemCount, pageSize),
                )

                // Both requests failed: show the error of the favorites request
                if (bucket1Result.isFailure && favoritesResult.isFailure) {
                    errorLiveData.postValue(errorFor(favoritesResult.exceptionOrNull()))
                    // Flags are cleared before the early return, since the code below that also
                    // clears them is skipped.
                    isLoading = false
                    loadingLiveData.postValue(false)
                    return
                }

                val bucket1Data = bucket1Result.getOrNull()
                // A missing bucket or item list gives an empty list; otherwise at most 3 items are
                // kept.
                val bucket1Items = bucket1Data?.bucket?.items?.take(3) ?: emptyList()

                val bucket2Data = favoritesResult.getOrNull()
                var items: List<BasicItem> = listOf()
                bucket2Data?.bucket?.apply {
                    logd(message = "bucket:   $this")
                    title?.let {
                        titleLiveData.postValue(it)
                    }
                    this.items?.let { galleryItems ->
                        items = galleryItems
                        // With pageSize 50 and pageIndex 0, 20 items set this to true and 50 items
                        // set it to false.
                        hasMoreItems = items.size < pageSize || pageIndex > prefetchThreshold
                        if (pageIndex == 0) {
                            // Only the first page posts this: true when at least one item is
                            // available.
                            emptyLiveData.postValue(items.any { it.isItemAvailable })
                        }
                    }
                }

                // The card wrapper exists only when the bucket has items.
                val wrappedItems = listOfNotNull(bucket1Items.takeIf {
                    it.isNotEmpty()
                }?.let { FavoriteItemWrapper(item = null, type = ListItemType.ITEM_EXTRA_1, items = it) })
                // For example, 4 favorites and 2 bucket items give 5 entries, with the card last.
                val total = items.map { FavoriteItemWrapper(item = it, type = ListItemType.BASE_ITEM) } + wrappedItems
                itemsLiveData.postValue(Event(total))

                isLoading = false
                loadingLiveData.postValue(false)
            } catch (e: Throwable) {
                isLoading = false
                loadingLiveData.postValue(false)
                errorLiveData.postValue(errorFor(e))
            }
        }
    }

    /**
     * A null exception, like any type that is not matched, maps to GenericError.
     */
    private fun errorFor(e: Throwable?): Event<DiscoverInfoResponse> = when (e) {
        is MaintenanceException -> Event(DiscoverNetworkError)
        is UnknownHostException -> Event(NetworkError)
        else -> Event(GenericError)
    }
}
