/*
 * Steps the countdown down by one, refreshes data and trims quantity by 5 when the count drops
 * below it.
 */
package app.checkout2

private suspend fun countdownContinuation(viewModel: CheckoutViewModel2) {
        val intValue = viewModel.countState.value - 1
        if (intValue == 0) return
        viewModel.countState.emit(intValue)
        viewModel.refreshData()
        val i = viewModel.quantity
        // For example, count 6 becomes 5 and quantity 10 becomes 5, since 5 < 10.
        if (intValue < i && i != 1) {
            viewModel.quantity = i - 5
            viewModel.selectedQuantity -= 5
            viewModel.adjustQuantity()
        }
    }
