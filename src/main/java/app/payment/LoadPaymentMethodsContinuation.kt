package app.payment

/**
 * Loads the saved payment methods; a failed request leaves an empty list.
 */
internal suspend fun PaymentMethodsViewModel.loadPaymentMethods() {
    deletingState.emit(true)
    val result = apiService.getSavedPaymentMethods()
    if (result.isSuccess) {
        paymentMethodsState.emit(result.getOrThrow().savedPaymentMethods)
    } else {
        paymentMethodsState.emit(emptyList())
    }
    deletingState.emit(false)
}
