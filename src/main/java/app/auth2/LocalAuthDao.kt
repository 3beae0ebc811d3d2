/*
 * Room-backed BioMetricDao that reads a secret by id from the biodata table, inserts
 * ImpressionEntity rows and deletes entries by key, each through CoroutinesRoom.execute.
 */
package app.auth2

import com.app.tgtg.gateway.local.LocalDatabase_Impl
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.request.ImpressionEntity
import android.os.CancellationSignal
import app.tasks.MultiTaskCallable

class LocalAuthDao(
    private val database: LocalDatabase_Impl
) : BioMetricDao {

    private val insertAdapter = DuoViewHolder(database)

    init {
        HeaderViewHolder(database, 0)
    }

    private val deleteAdapter = HeaderViewHolder(database, 1)

    override suspend fun deleteByKey(key: String) {
        // Runs in a transaction; MultiTaskCallable receives this DAO, whose db and deleteStatement
        // getters are public.
        CoroutinesRoom.execute(database, true, MultiTaskCallable(this, key, 1))
    }

    val db: LocalDatabase_Impl get() = database
    val deleteStatement: HeaderViewHolder get() = deleteAdapter

    override suspend fun getSecret(id: String): String? {
        val statement = RoomSQLiteQuery.acquire("SELECT secret FROM biodata WHERE id = ?", 1)
        statement.bindString(1, id)
        // Runs as a read outside any transaction and returns null when no row matches or the
        // secret column is NULL.
        return CoroutinesRoom.execute(database, false, CancellationSignal()) {
            val cursor = query(database, statement, false, null)
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
            } finally {
                // The cursor is closed and the pooled query released even when reading throws.
                cursor.close()
                statement.release()
            }
        }
    }

    override suspend fun insert(entity: ImpressionEntity) {
        CoroutinesRoom.execute(database, true) { insertAdapter.insert(entity) }
    }

    companion object
}
