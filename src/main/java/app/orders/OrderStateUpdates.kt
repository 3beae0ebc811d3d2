package app.orders

import app.auth2.OrderDao2
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

/**
 * Sets the state of a stored order and whether it still has to be synced with the server.
 * Returns the updated order, or null when the order is not stored.
 */
suspend fun updateOrderStateLocal(orderDao: OrderDao2, orderId: String, orderState: OrderState, needsSync: Boolean): Order? {
    val order = orderDao.getOrderById(orderId) ?: return null
    order.state = orderState
    order.needsSync = needsSync
    orderDao.updateOrder(order)
    return order
}
