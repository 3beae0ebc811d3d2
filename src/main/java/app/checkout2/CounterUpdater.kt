/*
 * Increments countState by one, refreshes data, and grows selectedQuantity and quantity by five
 * once the count exceeds selectedQuantity.
 */
package app.checkout2

private class CounterUpdater(private val viewModel: CheckoutViewModel2) {
    suspend fun update() {
        val currentCount = viewModel.countState.value + 1
        val maxCount = viewModel.stockLimit
        // A null stockLimit means no cap.
        if (maxCount != null && currentCount > maxCount) return

        viewModel.countState.emit(currentCount)
        CheckoutViewModel2.refreshData(viewModel)

        if (currentCount > viewModel.selectedQuantity) {
            viewModel.selectedQuantity += 5
            viewModel.quantity += 5
            viewModel.adjustQuantity()
        }
    }
}
