package app.actions

import com.app.tgtg.model.remote.order.Order

class OrderStateLoader(
    private val viewModel: SurpriseBagOrderViewModel,
    private val order: Order,
) {
    /** Reloads the order and publishes it with its state; a failure goes to the error flow. */
    suspend fun load() {
        viewModel.loadingFlow.emit(true)
        // Despite the loader's name, this call marks the order as not collected; the returned
        // order is what gets published.
        val result = viewModel.orderRepository.markOrderNotCollected(order.orderId)
        if (result.isSuccess) {
            val updated = result.getOrThrow()
            viewModel.orderFlow.emit(updated)
            viewModel.orderStateFlow.emit(updated.state)
            viewModel.loadingFlow.emit(false)
        }
        // Runs only on failure, so the loading flag is cleared exactly once on either path.
        result.exceptionOrNull()?.let {
            viewModel.errorFlow.emit(it)
            viewModel.loadingFlow.emit(false)
        }
    }
}
