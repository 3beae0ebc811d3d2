/*
 * Builds and binds the insert statements Room runs, choosing the table by kind. Kind 8 writes a
 * full `orders` row, with the order's JSON from the owner's converters. Any other kind writes an
 * id and data pair into `paymentdata`. Both statements replace a row whose key already exists.
 */
package app.tasks

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.auth2.OrderLocalDataSource
import com.app.tgtg.model.remote.order.Order
import dao.StatusCacheEntity

/**
 * Insertion adapter of the local database; [kind] 8 writes rows of `orders` (replacing an order
 * with the same id), 9 rows of the status cache.
 */
class InsertionAdapter(db: RoomDatabase, private val owner: Any, private val kind: Int) :
    EntityInsertionAdapter<Any>(db) {

    override fun createQuery(): String = when (kind) {
        // Seven placeholders, matched one to one by bindOrder's indexes 1 to 7.
        8 -> "INSERT OR REPLACE INTO `orders` (`orderId`,`state`,`orderType`,`timeOfPurchase`,`invitationId`,`needsSync`,`data`) VALUES (?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `paymentdata` (`id`,`data`) VALUES (?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            // Here the owner must be an OrderLocalDataSource; its converters turn the whole order
            // into the `data` column.
            8 -> bindOrder(statement, entity as Order, (owner as OrderLocalDataSource).converters.orderToJson(entity))
            else -> {
                val row = entity as StatusCacheEntity
                statement.bindString(1, row.id)
                statement.bindString(2, row.data)
            }
        }
    }

    companion object {
        /** Binds the columns of an `orders` row, in table order, starting at 1. */
        fun bindOrder(statement: SupportSQLiteStatement, order: Order, json: String) {
            statement.bindString(1, order.orderId)
            statement.bindString(2, order.state.name)
            statement.bindString(3, order.orderType.name)
            // Each null optional field binds SQL NULL, so every placeholder gets a value;
            // needsSync true or false is stored as 1 or 0.
            order.timeOfPurchase?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            order.invitationId?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
            order.needsSync?.let { statement.bindLong(6, if (it) 1L else 0L) } ?: statement.bindNull(6)
            statement.bindString(7, json)
        }
    }
}
