package app.data.repository

import app.remote.api.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import com.app.tgtg.model.remote.store.requests.StoreRequest

/**
 * Stores: a store's page and the onboarding settings of the store sign-up.
 */
class StoreRepository(private val apiService: ApiService) {
    suspend fun fetchStore(storeId: String?, origin: LatLngInfo?): Result<StoreInformation> =
        apiService.getStore(storeId, StoreRequest(origin))

    suspend fun fetchStoreInformation(storeId: String?, origin: LatLngInfo?): Result<StoreInformation> =
        fetchStore(storeId, origin)

    suspend fun getOnboardingSettings(): Result<MyStoreOnboardingSettingsResponse> =
        apiService.getMyStoreOnboardingSettings()
}
