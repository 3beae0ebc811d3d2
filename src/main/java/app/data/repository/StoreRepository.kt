package app.data.repository

import app.remote.api.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.Paging
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import com.app.tgtg.model.remote.store.requests.StoreRequest

/**
 * Stores: a store's page, the stores a search text finds and the onboarding settings of the store
 * sign-up.
 */
class StoreRepository(private val apiService: ApiService) {
    suspend fun fetchStore(storeId: String?, origin: LatLngInfo?): Result<StoreInformation> =
        apiService.getStore(storeId, StoreRequest(origin))

    suspend fun fetchStoreInformation(storeId: String?, origin: LatLngInfo?): Result<StoreInformation> =
        fetchStore(storeId, origin)

    suspend fun getOnboardingSettings(): Result<MyStoreOnboardingSettingsResponse> =
        apiService.getMyStoreOnboardingSettings()

    /**
     * The stores within [radius] km of [origin] whose bags the search [phrase] finds (by the bag's
     * or the store's name), nearest first as the list answers them, each with how many of its bags
     * were found.
     */
    suspend fun searchStores(phrase: String, origin: LatLngInfo?, radius: Double): Result<List<StoreMatch>> =
        apiService.listItems(
            ListItemRequest(origin = origin, radius = radius, paging = Paging(page = 0, size = STORE_SEARCH_ITEMS), searchPhrase = phrase, sortBy = "DISTANCE"),
            null,
            null,
        ).map { response ->
            response.items.groupBy { it.store.storeId ?: it.store.storeName }
                .values.map { items -> StoreMatch(items.first().store, items.size) }
        }

    /** A store a search found, with the number of its bags the search found. */
    class StoreMatch(val store: StoreInformation, val bagCount: Int)

    private companion object {
        /** Bags read for one store search; their stores are the answer. */
        const val STORE_SEARCH_ITEMS = 100
    }
}
