/*
 * Applies one order list state to the activity's views. The branch is chosen by the kind fixed at
 * construction, and each branch casts the value to the type that kind expects.
 */
package orders

import android.view.View
import com.app.tgtg.customview.GenericErrorView
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverLoadState
import app.ui.binding.EmptyStateBinding
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.customview.TGTGLoadingView

/**
 * Shows the order list's states, chosen by kind: 0 an error, 1 the first page loading, 2 the rows
 * of a loaded page.
 */
class ViewStateCallback(private val activity: OrderListActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The activity's loading state is reset before the error shows. A null value is
                // passed on to showError as null.
                activity.resetLoadingState()
                activity.showError(value as DiscoverLoadState?)
            }
            1 -> {
                // Only a Boolean true shows the loading view. false, null or any other value hides
                // it.
                if (value == true) {
                    (activity.binding.sixthView as TGTGLoadingView).visibility = View.VISIBLE
                } else {
                    activity.hideLoading()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val rows = value as List<Any>
                activity.resetLoadingState()
                (activity.binding.fourthView as GenericErrorView).visibility = View.GONE
                activity.adapter.addRows(rows)
                // The count is read after adding, so a first page with no rows shows the empty
                // state instead of a blank list.
                val empty = activity.adapter.itemCount == 0
                (activity.binding.fifthView as EmptyStateBinding).root.visibility = if (empty) View.VISIBLE else View.GONE
                (activity.binding.thirdView as RecyclerView).visibility = if (empty) View.GONE else View.VISIBLE
            }
        }
    }
}
