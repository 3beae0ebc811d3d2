/*
 * Cancels the saved order through the repository and routes the result to the view model's
 * navigation or error events.
 */
package app.checkout2

class AbortOrderCoroutine(
    private val viewModel: CheckoutViewModel
) {
    suspend fun abortOrder() {
        // Throws when no order id was saved, as createOrder does.
        val orderId = viewModel.savedStateHandle.get<String>("orderId")!!

        val result = viewModel.orderRepository.cancelOrder(orderId)
        result.onSuccess { response ->
            viewModel.navigationEvent.value = response.state
            viewModel.savedStateHandle.remove<String>("orderId")
        }
        result.exceptionOrNull()?.let { exc ->
            viewModel.cancelledOrder = true
            viewModel.errorEvent.value = exc
        }
    }
}
