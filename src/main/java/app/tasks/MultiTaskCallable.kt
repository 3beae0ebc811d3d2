/*
 * call() runs one local database task, chosen by kind. Kind 1 deletes a row through the auth DAO's
 * shared delete statement. Kind 4 runs a query and turns its cursor into brief orders. Any other
 * kind deletes a list of orders through the order data source's deletion adapter. Owner and
 * argument are cast to the types the chosen kind needs, so a mismatched pair fails with a
 * ClassCastException.
 */
package app.tasks

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.auth2.LocalAuthDao
import app.auth2.OrderDao
import app.auth2.OrderLocalDataSource
import app.model.ModelConverters
import com.app.tgtg.model.remote.order.Order
import java.util.concurrent.Callable

/**
 * Local database work of several DAOs, chosen by [kind]: 1 deletes the biometrics secret of a
 * key, 4 reads the brief orders of a query, 9 removes the given orders from `orders`.
 */
class MultiTaskCallable private constructor(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any?
) : Callable<Any?> {

    constructor(owner: Any, argument: Any?, kind: Int) : this(kind, owner, argument)

    /**
     * Takes the kind first and a typed query, for the query task; it stores the same fields as the
     * other constructor.
     */
    constructor(kind: Int, owner: Any, query: RoomSQLiteQuery) : this(kind, owner, query as Any?)

    override fun call(): Any? = when (kind) {
        1 -> {
            val dao = owner as LocalAuthDao
            val statement = dao.deleteStatement
            val stmt = statement.acquire()
            stmt.bindString(1, argument as String)
            try {
                dao.db.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    dao.db.setTransactionSuccessful()
                } finally {
                    dao.db.endTransaction()
                }
            } finally {
                // The acquired statement goes back to the shared statement even when the delete or
                // the transaction throws.
                statement.release(stmt)
            }
            Unit
        }
        4 -> {
            val dao = owner as OrderDao
            val query = argument as RoomSQLiteQuery
            val cursor = query(dao.db, query, false, null)
            try {
                ModelConverters().readBriefOrders(cursor)
            } finally {
                cursor.close()
                // The cursor is closed before the query is released, whether or not the conversion
                // succeeded.
                query.release()
            }
        }
        else -> {
            val dao = owner as OrderLocalDataSource
            @Suppress("UNCHECKED_CAST")
            val orders = argument as List<Order>
            // All deletions share one transaction, so a failure part way through commits none of
            // them.
            dao.db.beginTransaction()
            try {
                orders.forEach { dao.deletionAdapter.handle(it) }
                dao.db.setTransactionSuccessful()
            } finally {
                dao.db.endTransaction()
            }
            Unit
        }
    }
}
