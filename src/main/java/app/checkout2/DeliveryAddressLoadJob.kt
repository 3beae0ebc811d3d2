/*
 * Loads the order status for the current item, then sends a value to providerState or a failure to
 * timerModel.
 */
package app.checkout2

suspend fun CheckoutViewModel.DeliveryAddressLoadJob() {
    val success = this.paymentRepository.getOrderStatus(this.item?.information?.itemId)
    val exception = success.exceptionOrNull()
    if (exception == null) {
        // A successful null result emits nothing and leaves loading on.
        success.getOrNull()?.let {
            this.providerState.emit(it)
            this.isLoadingState.emit(false)
        }
    } else {
        this.timerModel.emit(exception)
    }
}
