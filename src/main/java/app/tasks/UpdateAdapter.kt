/*
 * Binds an order into an UPDATE of its `orders` row. bindOrder fills the seven SET columns at
 * indexes 1 to 7, as for an insert. Index 8 binds the same orderId for the WHERE clause, so the
 * key column is rewritten with its own value.
 */
package app.tasks

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.auth2.OrderLocalDataSource
import com.app.tgtg.model.remote.order.Order

/**
 * Update adapter of the `orders` table ([kind] 2): rewrites the row of an order by its id.
 */
class UpdateAdapter(db: RoomDatabase, private val owner: OrderLocalDataSource, private val kind: Int) :
    EntityDeletionOrUpdateAdapter<Order>(db) {

    override fun createQuery(): String =
        "UPDATE OR ABORT `orders` SET `orderId` = ?,`state` = ?,`orderType` = ?,`timeOfPurchase` = ?," +
            "`invitationId` = ?,`needsSync` = ?,`data` = ? WHERE `orderId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Order) {
        InsertionAdapter.bindOrder(statement, entity, owner.converters.orderToJson(entity))
        statement.bindString(8, entity.orderId)
    }
}
