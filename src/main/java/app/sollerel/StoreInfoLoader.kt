/*
 * Drives StoreDetailViewModel from outside by reading its saved-state values and dependencies,
 * then writing storeMissing, storeInfo and deepLink. A failed result and a thrown error end the
 * same way: storeInfo is cleared and deepLink is set from the from_deeplink flag, defaulting to
 * false.
 */
package app.sollerel

/**
 * Loads the store by its id, or by the id of the passed store, using the
 * current location when it is available, and publishes the result.
 */
class StoreInfoLoader(
    private val viewModel: StoreDetailViewModel,
) {
    suspend fun load() {
        try {
            val storeDetailViewModel: StoreDetailViewModel = viewModel
            // With neither id present, load returns without touching any LiveData.
            val storeId = storeDetailViewModel.storeIdArg ?: viewModel.storeInformation?.storeId ?: return
            val latLng = storeDetailViewModel.locationManager.let { lm -> if (lm.isLocationEnabled()) storeDetailViewModel.locationManager.currentLatLng() else {
                storeDetailViewModel.mutableStoreMissing.value = true
                null
            } }
            // This overwrites the value set above, so storeMissing ends true exactly when no
            // location was obtained: disabled location gives true, a returned position gives
            // false.
            storeDetailViewModel.mutableStoreMissing.value = latLng == null
            val result = storeDetailViewModel.storeRepository.fetchStore(storeId, latLng)
            if (result.isSuccess) {
                viewModel.mutableStoreInfo.setValue(result.getOrNull())
            }
            if (result.isFailure) {
                viewModel.mutableStoreInfo.setValue(null)
                viewModel.mutableDeepLink.setValue(
                    viewModel.savedStateHandle.get<Boolean>("from_deeplink") ?: false
                )
            }
        } catch (e: Throwable) {
            viewModel.mutableStoreInfo.setValue(null)
            viewModel.mutableDeepLink.setValue(
                viewModel.savedStateHandle.get<Boolean>("from_deeplink") ?: false
            )
        }
    }
}
