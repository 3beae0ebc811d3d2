/*
 * Loads an item by id through the repository, stores it in saved state, posts any failure to the
 * error event and returns the result unchanged.
 */
package app.checkout2

import com.app.tgtg.model.remote.item.response.BasicItem

internal class LoadItemCoroutine(
    private val viewModel: CheckoutViewModel,
    private val itemId: String
) {
    suspend fun loadItem(): kotlin.Result<BasicItem> {
        val result = viewModel.orderRepository.loadOnIo(itemId)
        result.onSuccess {
            viewModel.savedStateHandle.apply {
                set("item", it)
                set("item", viewModel.getItem())
            }
        }
        result.onFailure { throwable ->
            viewModel.errorEvent.postValue(throwable)
        }
        return result
    }
}
