package app.ui.order

import app.auth2.OrderDao2
import app.orders.updateOrderStateLocal
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

/**
 * Stores [orderState] the server confirmed for the stored order [orderId], which is the order's id
 * or, for an order collected for a friend, its invitation's id. Answers the stored order, or null
 * when none is stored.
 */
suspend fun OrderDao2.updateOrderStateRemote(orderId: String, orderState: OrderState, needsSync: Boolean): Order? {
    val id = getOrderById(orderId)?.orderId ?: getOrderByInvitationId(orderId)?.orderId ?: return null
    return updateOrderStateLocal(this, id, orderState, needsSync)
}
