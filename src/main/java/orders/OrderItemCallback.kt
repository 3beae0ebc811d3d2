package orders

import app.di.ActivityNavigator
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.order.Order

/**
 * Order list row callbacks; kind 2 opens the tapped order, returning to the list through its
 * result launcher.
 */
class OrderItemCallback(private val activity: OrderListActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val order = value as Order
        ActivityNavigator.openOrderViewDefault(activity, order.orderId, null, order.orderType, activity.activityLauncher)
    }
}
