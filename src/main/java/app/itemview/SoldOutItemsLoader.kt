/*
 * Loads recommendations for a sold-out item. It sets loading, requests in-stock items sorted by
 * relevance around the current location, passing the item id and its store location when known,
 * and on success publishes the returned items, with hasItems reflecting whether the list is
 * non-empty. Loading is cleared on success, on a failed result and on a thrown exception alike.
 */
package app.itemview

import com.app.tgtg.model.remote.item.requests.ItemStockOptionType
import com.app.tgtg.model.remote.item.requests.RecommendationType
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SortingType

class SoldOutItemsLoader(private val viewModel: ItemDetailsViewModel) {
    suspend fun load() {
        viewModel.mutableLoading.value = true
        try {
            val result =
                viewModel.itemRepository.getRecommendations(
                    RecommendationsListRequest(
                        RecommendationType.ITEM_SOLD_OUT.toString(),
                        viewModel.locationManager.currentLocation(),
                        30.0,
                        viewModel.getItemId(),
                        SortingType.RELEVANCE.toString(),
                        ItemStockOptionType.STOCK_ONLY.toString(),
                        viewModel.item.value?.store?.storeLocation?.latLngInfo,
                        null,
                        10,
                        null,
                    ),
                )
            // A failed Result leaves items and hasItems as they were.
            result
                .onSuccess { response ->
                    viewModel.mutableLoading.value = false
                    viewModel.items.value = response.items
                    viewModel.hasItems = response.items.isNotEmpty()
                }
                .onFailure {
                    viewModel.mutableLoading.value = false
                }
        } catch (exception: Exception) {
            viewModel.mutableLoading.value = false
        }
    }
}
