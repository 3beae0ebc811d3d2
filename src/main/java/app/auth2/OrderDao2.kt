package app.auth2

import com.app.tgtg.model.remote.order.Order

/**
 * Access to the `orders` table: the user's active orders, kept so an order can be shown and
 * redeemed offline and synced later.
 */
interface OrderDao2 {
    suspend fun insertOrder(order: Order)

    suspend fun getActiveOrders(): List<Order>

    suspend fun getOrderById(orderId: String): Order?

    suspend fun getOrderByInvitationId(invitationId: String): Order?

    suspend fun updateOrder(order: Order)

    suspend fun deleteOrder(order: Order)
}

/** The order queries, implemented by [OrderLocalDataSource]. */
typealias Startable = OrderDao2

/** The generated implementation of [OrderDao2]. */
typealias OrderDao2_Impl = OrderLocalDataSource
