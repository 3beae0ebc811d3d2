/*
 * Returns checkout state to its defaults: count 1, no message, selection, methods or stock limit,
 * and all flags cleared.
 */
package app.checkout2

private suspend fun resetStateContinuation(viewModel: CheckoutViewModel2) {
		viewModel.countState.emit(1)
		viewModel.messageState.emit(null)
		viewModel.voucherCheckedState.emit(false)
		viewModel.satispayState.emit(false)
		viewModel.selectedMethodState.emit(null)
		viewModel.paymentMethodsState.emit(emptyList())
		viewModel.isPaymentPending = false
		viewModel.quantity = 1
		viewModel.selectedQuantity = 5
			viewModel.stockLimit = null
    }
