/*
 * Reads order_id from saved state and passes it to loadOrder even when it is absent.
 */
package app.actions

suspend fun OrderCollectionViewModel.loadOrderIdCoroutine() {
    val orderId = savedStateHandle.get<String>("order_id")
    loadOrder(orderId)
}
