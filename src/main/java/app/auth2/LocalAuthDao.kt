package app.auth2

import com.app.tgtg.gateway.local.LocalDatabase_Impl
import persistence.DatabaseRunner
import app.tasks.MultiTaskCallable

class LocalAuthDao(
    private val database: LocalDatabase_Impl
) : BioMetricDao {

    /**
     * Adapters are built once per DAO and reused for every call against this database.
     */
    private val insertAdapter = DuoViewHolder(database)

    init {
        HeaderViewHolder(database, 0)
    }

    private val deleteAdapter = HeaderViewHolder(database, 1)

    override suspend fun deleteByKey(key: String) {
        // The delete runs inside a database transaction.
        DatabaseRunner.performInTransaction(database, MultiTaskCallable(this, key, 1))
    }

    companion object
}
