/*
 * Fetches the payment methods for the current item and keeps the response on the view model. It
 * publishes the method list and the response state through the loading and address events.
 */
package app.checkout2

import app.util2.buildPaymentMethodsRequest
import kotlinx.coroutines.CoroutineScope

internal class LoadPaymentMethodsCoroutine(
    private val viewModel: CheckoutViewModel
) {
    suspend fun load(scope: CoroutineScope) {
        val itemId = viewModel.getItem()?.information?.itemId
        // With no item id the request is skipped and a generic error is posted.
        if (itemId == null) {
            viewModel.errorEvent.postValue(Exception(""))
            return
        }
        val request = buildPaymentMethodsRequest()
        val result = viewModel.orderRepository.getPaymentMethods(itemId, request)
        result.onSuccess { response ->
            viewModel.paymentMethodsResponse = response
            viewModel.paymentMethodsResponse?.let { viewModel.loadingEvent.value = it.paymentMethods }
            viewModel.addressEvent.postValue(viewModel.paymentMethodsResponse?.state)
        }
        result.exceptionOrNull()?.let { exc ->
            viewModel.errorEvent.postValue(exc)
        }
    }
}
