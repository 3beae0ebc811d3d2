package app.home

/**
 * Turns the collection changes setting on through the order repository.
 */
class EnableFlagUpdate(private val viewModel: HomeViewModel) {
    suspend fun enable() {
        // Only ever sets the flag to true; nothing here turns it off.
        viewModel.orderRepository.updateCollectionChanges(true)
    }
}
