package app.auth2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.request.ImpressionEntity

/**
 * Insertion adapter of the `biodata` table: stores the secret of a payment method, replacing an
 * earlier one with the same id.
 */
class DuoViewHolder(db: RoomDatabase) : EntityInsertionAdapter<ImpressionEntity>(db) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `biodata` (`id`,`secret`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ImpressionEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.secret)
    }
}
