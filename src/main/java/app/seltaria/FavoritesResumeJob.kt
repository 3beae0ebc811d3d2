/*
 * Fetches the first page of the favourites bucket from the repository and writes the outcome into
 * the view model's state flows, so collectors such as the loading and error jobs react to it.
 */
package app.seltaria

import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FavoritesResumeJob(
    private val viewModel: SeltaRiaFavoritesViewModel
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: SeltaRiaFavoritesViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val filler = BucketFillerType("FavoritesSeltaRia")
        // Always page 0 with the view model's pageSize of 50, so each resume asks for the first 50
        // favourites at most.
        val paging = SingleBucketPaging(page = 0, size = viewModel.pageSize)

        val result = viewModel.itemRepository.fetchBucketPage(filler, paging)
        result.onSuccess { data ->
            viewModel.bucketState.value = data.bucket
            viewModel.itemsState.value = data.bucket.items
            viewModel.isLoadingState.value = false
        }
        // Loading is switched off on both paths; a failure also sets error to true.
        result.onFailure {
            viewModel.isLoadingState.value = false
            viewModel.errorState.value = true
        }
    }
}
