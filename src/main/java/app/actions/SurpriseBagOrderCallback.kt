/*
 * Runs a click action chosen by branch: 0 and 2 open the order details, and any other value opens
 * the order's store unless the order is for charity.
 */
package app.actions

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order

class SurpriseBagOrderCallback(private val branch: Int, private val order: Order, private val activity: SurpriseBagOrderActivity) : () -> Unit {
    override fun `invoke`() {
        when (branch) {
            0, 2 -> SurpriseBagOrderActivity.openOrderDetails(activity, order)
            else -> {
                if (order.isCharity) return
                SurpriseBagOrderActivity.openStore(activity, order.storeId)
            }
        }
    }
}
