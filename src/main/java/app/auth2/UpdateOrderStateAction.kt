/*
 * Wraps one order-state change as a suspend function object. The local update runs only when
 * invoked, using the held data source, order id, state and forced flag.
 */
package app.auth2

import app.orders.updateOrderStateLocal as refreshOrderState
import com.app.tgtg.model.remote.order.OrderState

class UpdateOrderStateAction(
    private val orderStatesRepository: OrderLocalDataSource,
    private val orderId: String,
    private val orderState: OrderState,
    private val isForced: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        refreshOrderState(
            orderStatesRepository,
            orderId,
            orderState,
            isForced
        )
    }
}
