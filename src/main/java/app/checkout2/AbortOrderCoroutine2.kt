/*
 * Cancels the order through the repository: success emits any returned state and drops the saved
 * order id, failure sets isProcessing and emits the error to getTimerModel().
 */
package app.checkout2

private class AbortOrderCoroutine2(
    private val viewModel: CheckoutViewModel2,
    private val orderId: String,
) {
    suspend fun abortOrder() {
        val result = viewModel.paymentRepository.cancelOrder(orderId)

        if (result.isSuccess) {
            result.getOrThrow().state?.let {
                viewModel.actionChannel.emit(it)
            }
            viewModel.savedStateHandle.remove<String>("orderId")
        } else {
            viewModel.isProcessing = true
            viewModel.getTimerModel().emit(result.exceptionOrNull()!!)
        }
    }
}
