package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity

/**
 * Pull-to-refresh of a list; kind 3 reloads the order history from its first page.
 */
class ManufacturerRefreshListener(private val activity: OrderListActivity, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.clearOrders()
        activity.loadOrders()
    }
}
