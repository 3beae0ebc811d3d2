package app.auth2

import com.app.tgtg.model.remote.order.OrderState

/**
 * Access to the `BriefOrder` table: the short form of the user's orders, kept to tell which
 * orders changed since the last start.
 */
interface FavoriteDao {
    suspend fun updateState(state: OrderState, orderId: String)
}

/** The brief-order queries, implemented by [OrderDao]. */
typealias OrderQueries = FavoriteDao

/** The generated implementation of [FavoriteDao]. */
typealias FavoriteDao_Impl = OrderDao
