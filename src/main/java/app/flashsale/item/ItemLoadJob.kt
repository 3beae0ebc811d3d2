package app.flashsale.item

import com.app.tgtg.model.remote.item.response.SeltaRiaItem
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
        val result = viewModel.discoverRepository.getItem(itemId)
        viewModel.item.value = result.getOrNull() as? SeltaRiaItem
        viewModel.loadFailed.value = viewModel.item.value == null
        viewModel.isLoading.value = false
    }
}
