package app.auth2

import com.app.tgtg.model.remote.order.OrderState
import kotlin.coroutines.Continuation

/**
 * Sets the state and the sync flag of a stored order, run inside one transaction.
 */
class OrderTransaction(
    private val dao: OrderLocalDataSource,
    private val orderId: String,
    private val state: OrderState,
    private val needsSync: Boolean,
    private val continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val order = dao.getOrderById(orderId) ?: return
        order.state = state
        order.needsSync = needsSync
        dao.updateOrder(order)
    }
}
