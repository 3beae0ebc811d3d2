/*
 * Runs the dao's clear statement, then inserts the list's entries, dropping null ones rather than
 * inserting them.
 */
package app.auth2

import com.app.tgtg.model.remote.brief.BriefOrder
import kotlin.coroutines.Continuation

/**
 * Replaces the stored brief orders with [orders], run inside one transaction.
 */
class StreamlinedTransaction(
    private val dao: OrderDao,
    private val orders: List<BriefOrder?>,
    private val continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val clear = dao.clearStatement
        val stmt = clear.acquire()
        try {
            stmt.executeUpdateDelete()
        } finally {
            // Released in finally, so the statement is returned even when the delete throws.
            clear.release(stmt)
        }
        dao.upsert.insert(orders.filterNotNull())
    }
}
