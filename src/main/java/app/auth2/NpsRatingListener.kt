/*
 * Room insertion adapter for brief orders: kind 0 uses INSERT OR ABORT, so an existing orderId
 * fails the insert, and any other kind replaces that row.
 */
package app.auth2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.model.ModelConverters
import com.app.tgtg.model.remote.brief.BriefOrder

/**
 * Insertion adapter of the `BriefOrder` table: [kind] 0 inserts a new brief order, 1 inserts or
 * replaces one with the same id.
 */
class NpsRatingListener(db: RoomDatabase, private val owner: OrderDao, private val kind: Int) :
    EntityInsertionAdapter<BriefOrder>(db) {

    override fun createQuery(): String =
        (if (kind == 0) "INSERT OR ABORT" else "INSERT OR REPLACE") +
            " INTO `BriefOrder` (`orderId`,`orderState`,`invitationId`,`data`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: BriefOrder) {
        statement.bindString(1, entity.orderId)
        // A null state or invitation id is bound as SQL NULL, and a state is stored by its enum
        // name.
        entity.orderState?.let { statement.bindString(2, it.name) } ?: statement.bindNull(2)
        entity.invitationId?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
        // The full entity is also written, as JSON, into the data column.
        statement.bindString(4, ModelConverters().briefOrderToJson(entity))
    }
}
