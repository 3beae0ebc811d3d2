/*
 * Passes the order's id to the activity view model's orderId when invoked; both type branches run
 * that same call.
 */
package app.home

import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.order.Order

class OrderActionRunner(
    val activity: MainActivity,
    private val order: Order,
    private val type: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (type) {
            0 -> invokeAction()
            else -> {
                invokeAction()
            }
        }
    }

    fun invokeAction() {
        activity.viewModel.orderId(order.orderId)
    }
}
