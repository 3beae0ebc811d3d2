/*
 * Creates an order for the view model's current item and step, stores the new order id in saved
 * state and starts polling its status. Any other outcome goes to the polling or error events.
 */
package app.checkout2

import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import kotlinx.coroutines.CoroutineScope

internal class CreateOrderCoroutine(
    private val viewModel: CheckoutViewModel,
    private val refresh: Boolean
) {
    suspend fun createOrder(scope: CoroutineScope) {
        val item = viewModel.getItem()
        // Without an item there is nothing to order, so an error is posted and no request is made.
        if (item == null) {
            viewModel.errorEvent.postValue(Exception(""))
            return
        }
        val itemId = item.information.itemId
        val result = viewModel.orderRepository.createOrder(itemId, viewModel.step)
        result.onSuccess { response ->
            val order = response.order
            // Only a SUCCESS state that also carries an order id counts as created; any other
            // state is forwarded unchanged.
            if (response.state == CreateOrderResponse.CreateOrderState.SUCCESS && order?.orderId != null) {
                viewModel.savedStateHandle["orderId"] = response.order?.orderId
                response.userAddress?.let { viewModel.address = it }
                response.userAddressFieldRequirements?.let { viewModel.addressFieldRequirements = it }
                viewModel.pollOrderStatus(refresh, viewModel.savedStateHandle.get<String>("orderId")!!)
            } else {
                viewModel.pollingEvent.value = response.state
            }
        }
        result.exceptionOrNull()?.let { exc ->
            viewModel.errorEvent.postValue(exc)
        }
    }
}
