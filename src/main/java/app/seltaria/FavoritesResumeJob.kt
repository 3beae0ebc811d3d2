package app.seltaria

import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging

class FavoritesResumeJob(
    private val viewModel: SeltaRiaFavoritesViewModel
) {
    suspend operator fun invoke() {
        val filler = BucketFillerType("FavoritesSeltaRia")
        val paging = SingleBucketPaging(pageOffset = 0, pageSize = viewModel.pageSize)

        // Always reloads the first page only: offset 0, with up to pageSize (50) items.
        val result = viewModel.itemRepository.fetchBucketPage(filler, paging)
        result.onSuccess { data ->
            viewModel.bucketState.value = data.bucket
            viewModel.itemsState.value = data.bucket.items
        }
        // On failure, loading is switched off and error is set to true. The success path leaves
        // isLoading unchanged.
        result.onFailure {
            viewModel.isLoadingState.value = false
            viewModel.errorState.value = true
        }
    }
}
