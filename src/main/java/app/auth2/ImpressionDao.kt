package app.auth2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import android.os.CancellationSignal
import com.app.tgtg.gateway.local.LocalDatabase_Impl

/**
 * Access to the `impressions` table: item impressions recorded while browsing, kept until they
 * are sent with the next tracking batch.
 */
class ImpressionDao(private val database: LocalDatabase_Impl) {

    /** Records that [itemId] was shown; [data] is the impression as JSON. */
    suspend fun insert(itemId: String, data: String) {
        CoroutinesRoom.execute(database, true) {
            val stmt = database.openHelper.writableDatabase
                .compileStatement("INSERT INTO `impressions` (`itemId`,`timestamp`,`data`) VALUES (?,?,?)")
            try {
                stmt.bindString(1, itemId)
                stmt.bindLong(2, System.currentTimeMillis())
                stmt.bindString(3, data)
                stmt.executeInsert()
            } finally {
                stmt.close()
            }
        }
    }

    /** The stored impressions as JSON, oldest first. */
    suspend fun getAll(): List<String> {
        val statement = RoomSQLiteQuery.acquire("SELECT data FROM impressions ORDER BY id", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal()) {
            val cursor = query(database, statement, false, null)
            try {
                val result = ArrayList<String>(cursor.count)
                while (cursor.moveToNext()) result.add(cursor.getString(0))
                result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /** Forgets every stored impression, once they were sent. */
    suspend fun clear() {
        val statement = LocalDatabaseStatement(database, 5)
        CoroutinesRoom.execute(database, true) {
            val stmt = statement.acquire()
            try {
                stmt.executeUpdateDelete()
            } finally {
                statement.release(stmt)
            }
        }
    }
}
