package app.checkout2

import app.ui.order.defaultPaymentMethodsRequest

/**
 * Loading is cleared at the end on both success and failure, and also when the item is missing,
 * before that path returns early.
 */
internal suspend fun CheckoutViewModel2.PaymentMethodsLoader() {
    isLoadingState.emit(true)

    val item = getItem() ?: run {
        getTimerModel().emit(Exception("item null"))
        isLoadingState.emit(false)
        return
    }

    val id = item.information.itemId.value
    val req = defaultPaymentMethodsRequest()

    paymentRepository.getPaymentOptions(id, req)
        .onSuccess { res ->
            navigationChannel.emit(res.state)
            res.paymentMethods?.let { paymentMethodsState.emit(it) }
        }
        .onFailure { ex ->
            getTimerModel().emit(ex)
        }

    isLoadingState.emit(false)
}
