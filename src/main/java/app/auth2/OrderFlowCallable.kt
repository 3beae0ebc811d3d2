package app.auth2

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.app.tgtg.model.remote.order.Order
import java.util.concurrent.Callable

/**
 * Reads the orders of a query over the `orders` table. With [kind] 0 it backs an observed flow
 * and keeps its statement for the next run; with 1 it runs once and releases it.
 */
class OrderFlowCallable(
    private val dao: OrderLocalDataSource,
    private val query: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<Order>> {
    override fun call(): List<Order> {
        val cursor = query(dao.database, query, false, null)
        try {
            return dao.converters.readOrders(cursor)
        } finally {
            cursor.close()
            if (kind != 0) query.release()
        }
    }
}
