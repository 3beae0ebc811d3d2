/*
 * Marks an order as not collected. It calls the repository first and then, only on success,
 * updates the local DAO and pushes the new state to the view model's flows.
 */
package app.actions

import app.ui.order.updateOrderStateRemote
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.CoroutineScope

class MarkOrderNotCollectedCoroutine(
    private val viewModel: SurpriseBagOrderViewModel,
    private val orderId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.emit(true)
        val result = viewModel.repository.markNotCollected(orderId)

        if (result.isSuccess) {
            viewModel.orderStore.orderDao.updateOrderStateRemote(orderId, OrderState.NOT_COLLECTED, false)
            // If no order is cached in the view model, this is null and null is emitted as the
            // order.
            val updated = viewModel.order.value?.copy(state = OrderState.NOT_COLLECTED)
            viewModel.mutableOrder.emit(updated)
            // Local copy, order flow and state flow all move to NOT_COLLECTED before loading is
            // cleared, so observers never see loading end with the old state.
            viewModel.orderState.emit(OrderState.NOT_COLLECTED)
            viewModel.isLoading.emit(false)
        } else {
            val throwable = result.exceptionOrNull() ?: return
            viewModel.errors.emit(throwable)
            viewModel.isLoading.emit(false)
        }
    }
}
