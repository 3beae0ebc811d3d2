/*
 * Opens the order view for one order when invoked, for use as a click handler on order items.
 */
package app.navigation2

import android.app.Activity
import app.di.ActivityNavigator
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType

class OrderDetailsAction : () -> Unit {

    val kind: Int
    val activity: Activity
    val order: Order

    constructor(activity: Activity, order: Order, kind: Int) {
        this.kind = kind
        this.activity = activity
        this.order = order
    }

    /**
     * Every kind makes the same call, passing order.orderId with OrderType.CHARITY and null for
     * the other two arguments.
     */
    override fun invoke() {
        ActivityNavigator.openOrderViewDefault(
            activity,
            order.orderId,
            null,
            OrderType.CHARITY,
            null
        )
    }
}
