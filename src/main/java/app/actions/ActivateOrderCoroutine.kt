/*
 * Copies the current order as ACTIVE, deletes it from the order data source, emits and activates
 * the copy, then sets the activated flag and clears loading.
 */
package app.actions

import com.app.tgtg.model.remote.order.OrderState

class ActivateOrderCoroutine(private val viewModel: SurpriseBagOrderViewModel) {

    suspend operator fun invoke() {
        // With no current order nothing runs, so loading false is never emitted.
        viewModel.order.value?.copy(state = OrderState.ACTIVE)?.let {
            viewModel.orderRepository.orderDataSource.deleteOrder(it)
            viewModel.ordersSharedFlow.emit(it)
            viewModel.activateOrder(it)
            viewModel.activatedFlag.emit(true)
            viewModel.loadingFlag.emit(false)
        }
    }
}
