/*
 * Emits a copy of the held order with the new quantity, or null when no order is held.
 */
package app.actions

internal suspend fun SurpriseBagOrderViewModel.updateOrderQuantity(value: Int) {
    val updatedOrder = orderHolder.order.value?.copy(
        isQuantityUpdated = true,
        isQuantityUpdateFailed = false,
        quantity = value
    )
    orderUpdates.emit(updatedOrder)
}
