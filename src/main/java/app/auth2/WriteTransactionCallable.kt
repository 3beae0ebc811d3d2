package app.auth2

import com.app.tgtg.model.remote.order.Order
import java.util.concurrent.Callable

/**
 * One write of an order in a transaction: [op] 0 inserts it, 1 updates it (storing it when it is
 * not stored yet, as the repository writes every order the server sends), 2 deletes it.
 */
class WriteTransactionCallable(
    private val owner: OrderLocalDataSource,
    private val order: Order,
    private val op: Int
) : Callable<Unit> {
    override fun call() {
        val db = owner.database
        db.beginTransaction()
        try {
            when (op) {
                0 -> owner.insertionAdapter.insert(order)
                1 -> if (owner.updateAdapter.handle(order) == 0) owner.insertionAdapter.insert(order)
                else -> owner.deletionAdapter.handle(order)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
