/*
 * Refreshes the saved-state charity item. On success it calls onSuccess and leaves isLoading true;
 * on failure it clears isLoading.
 */
package app.ui.components

internal class RefreshCharityItem(
    private val viewModel: CharityItemViewModel,
    private val onSuccess: () -> Unit
) {

    suspend fun invoke() {
        viewModel._isLoading.value = true
        // The !! throws if the id is missing from saved state.
        val itemId = viewModel.savedStateHandle.get<String>("charity_item_id")!!
        val result = viewModel.itemRepository.refreshCharityItem(itemId)
        if (result.isSuccess) {
            onSuccess()
        } else {
            viewModel._isLoading.value = false
        }
    }
}
