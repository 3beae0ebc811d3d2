/*
 * Rewrites one BriefOrder row through Room. createQuery gives the UPDATE statement, and bind fills
 * its five placeholders from an entity, finding the row by its orderId.
 */
package tasks

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.auth2.OrderDao
import app.model.ModelConverters
import com.app.tgtg.model.remote.brief.BriefOrder

/**
 * Update adapter of the `BriefOrder` table: rewrites the row of a brief order by its id.
 */
class OrderStateUpdater(db: RoomDatabase, private val owner: OrderDao, private val kind: Int) :
    EntityDeletionOrUpdateAdapter<BriefOrder>(db) {

    /**
     * With OR ABORT, a constraint conflict aborts this statement.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `BriefOrder` SET `orderId` = ?,`orderState` = ?,`invitationId` = ?,`data` = ? WHERE `orderId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: BriefOrder) {
        statement.bindString(1, entity.orderId)
        // A null orderState is stored as SQL NULL; otherwise its enum constant's name is stored as
        // text.
        entity.orderState?.let { statement.bindString(2, it.name) } ?: statement.bindNull(2)
        entity.invitationId?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
        // The data column holds the whole entity as JSON from ModelConverters.
        statement.bindString(4, ModelConverters().briefOrderToJson(entity))
        // Placeholder 5 is the WHERE key, the same orderId that placeholder 1 writes, so the row
        // keeps its id.
        statement.bindString(5, entity.orderId)
    }
}
