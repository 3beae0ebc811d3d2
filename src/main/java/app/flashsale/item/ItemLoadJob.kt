package app.flashsale.item

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the flash sale item the screen was opened with; an item of another kind counts as a
 * failure.
 */
class ItemLoadJob(
    private val viewModel: SeltaRiaItemViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val itemId = viewModel.getItemId()
        if (itemId == null) {
            viewModel.loadFailed.value = true
            viewModel.isLoading.value = false
            return
        }
        val repository = viewModel.discoverRepository
        viewModel.item.value = fetchSeltaRiaItem(repository, itemId, repository.locationManager.currentLocation()).getOrNull()
        viewModel.loadFailed.value = viewModel.item.value == null
        viewModel.stockState.value = viewModel.item.value?.favorite == true
        viewModel.isLoading.value = false
    }
}
