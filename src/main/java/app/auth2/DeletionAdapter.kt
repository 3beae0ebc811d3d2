package app.auth2

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.app.tgtg.model.remote.order.Order

/**
 * Deletion adapter of the `orders` table ([kind] 1): removes the row of an order by its id.
 */
class DeletionAdapter(db: RoomDatabase, private val kind: Int) : EntityDeletionOrUpdateAdapter<Order>(db) {
    override fun createQuery(): String = "DELETE FROM `orders` WHERE `orderId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Order) {
        statement.bindString(1, entity.orderId)
    }
}
