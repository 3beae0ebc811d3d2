/*
 * Turns a click in the badge details sheet into an action chosen by kind. Kind 0 treats the
 * argument as a call-to-action destination and opens the matching screen from the fragment's
 * activity. Any other kind treats it as an item and toggles its favorite state in a coroutine on
 * the view model's scope.
 */
package app.badges

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.di.ActivityNavigator
import app.navigation.ActivityTransitions
import app.util.Destination
import com.app.tgtg.activities.badges.BadgesFragment
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.badge.BadgeCTADestination
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

class BadgeClickHandler(private val fragment: BadgesFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 gets anything but a BadgeCTADestination; the other
                // branch expects an Item in the same way.
                val destination = p1 as BadgeCTADestination
                when (destination) {
                    BadgeCTADestination.DISCOVER -> ActivityNavigator.openMainTab(fragment.requireActivity(), Destination.DISCOVER)
                    BadgeCTADestination.NOTIFICATION_SETTINGS -> ActivityNavigator.openNotificationSettings(fragment.requireActivity())
                    BadgeCTADestination.ORDER_LIST -> {
                        val activity = fragment.requireActivity()
                        val intent = Intent(activity, OrderListActivity::class.java)
                        // Unlike the other destinations, which go through ActivityNavigator, the
                        // order list is started for a result with request code 1000 and the app's
                        // transition options.
                        activity.startActivityForResult(intent, 1000, ActivityTransitions.transitionOptions(activity))
                    }
                    BadgeCTADestination.ADD_TO_FAVORITES -> ActivityNavigator.openMainTab(fragment.requireActivity(), Destination.DISCOVER)
                    BadgeCTADestination.MAGIC_PARCEL -> ActivityNavigator.openMainTab(fragment.requireActivity(), Destination.MANUFACTURER)
                    else -> {}
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                val item = p1 as Item
                viewModel.viewModelScope.launch {
                    ItemFavoriteToggler(viewModel, item).run()
                }
            }
        }
    }
}
