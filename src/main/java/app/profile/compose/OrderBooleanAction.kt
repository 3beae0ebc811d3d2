/*
 * Binds a fixed order to a two-argument callback, so it can be passed where a one-argument Boolean
 * function is expected; every kind value makes the same call.
 */
package app.profile.compose

import com.app.tgtg.model.remote.order.Order

class OrderBooleanAction(
    private val callback: (Order, Boolean) -> Unit,
    private val order: Order,
    private val kind: Int,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> callback(order, value)
            else -> callback(order, value)
        }
    }
}
