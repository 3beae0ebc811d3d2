/*
 * Fetches delivery info for the current item, emits its default address to cardState, and sets
 * isSatispay only when that address exists.
 */
package app.checkout2

internal suspend fun CheckoutViewModel2.DeliveryAddressLoader() {
    isLoadingState.emit(true)

    val id = getItem()!!.information.itemId.value
    paymentRepository.getDeliveryInfo(id)
        .onSuccess { res ->
            val addr = res?.defaultDeliveryAddress
            isSatispay = addr != null
            cardState.emit(addr)
            isLoadingState.emit(false)
        }
        .onFailure { ex ->
            getTimerModel().emit(ex)
        }
}
