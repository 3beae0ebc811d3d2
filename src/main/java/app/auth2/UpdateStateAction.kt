/*
 * Binds the state's enum name and the order id to the dao's shared statement and runs it in its
 * own transaction, committed only when the update returns.
 */
package app.auth2

import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.Callable

/**
 * Sets the state of one brief order through the prepared update statement.
 */
class UpdateStateAction(
    private val dao: OrderDao,
    private val state: OrderState,
    private val orderId: String,
    private val kind: Int
) : Callable<Unit> {
    override fun call() {
        val statement = dao.stateStatement
        val stmt = statement.acquire()
        stmt.bindString(1, state.name)
        stmt.bindString(2, orderId)
        val db = dao.db
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            // Released in the outer finally, so a failed update still returns the shared
            // statement.
            statement.release(stmt)
        }
    }
}
