package app.auth2

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

/**
 * Runs a query over the `orders` table and releases its statement: [kind] 2 returns every row,
 * any other kind the first row or null.
 */
class OrderQueryCallable<T>(
    private val owner: OrderLocalDataSource,
    private val statement: RoomSQLiteQuery,
    private val kind: Int
) : Callable<T> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): T {
        val cursor = query(owner.database, statement, false, null)
        try {
            val orders = owner.converters.readOrders(cursor)
            return (if (kind == 2) orders else orders.firstOrNull()) as T
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
