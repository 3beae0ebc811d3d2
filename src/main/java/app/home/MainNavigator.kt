/*
 * Routes navigation requests to MainActivity: opening an order by order or invitation ID, opening
 * the order list, asking for the notification permission, and finding or creating the default
 * tab's fragment. Its only state is defaultTab, held in the companion object and so shared by
 * every instance.
 */
package app.home

import android.Manifest
import android.content.Intent
import app.base.fragment.BaseFragment
import app.di.ActivityNavigator
import app.navigation.ActivityTransitions
import app.util.Destination
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.order.OrderType

class MainNavigator(val activity: MainActivity) {
    val host: MainActivity get() = activity

    fun requestAndroidNotificationsPermission() {
        // Runs the activity's registered launcher, so the grant result reaches that launcher's
        // callback.
        activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun navigateToOrder(invitationId: String? = null, orderId: String? = null, orderType: OrderType) {
        // An order ID wins over an invitation ID; the invitation ID is passed only when there is no order ID.
        if (orderId != null) {
            ActivityNavigator.openOrderViewDefault(activity, orderId, null, orderType, null)
        } else {
            ActivityNavigator.openOrderViewDefault(activity, null, invitationId, orderType, null)
        }
    }

    /** Opens an order, by [orderId] or else by [invitationId]; a missing type counts as a surprise bag. */
    fun openOrder(invitationId: String? = null, orderId: String? = null, orderType: OrderType?) =
        navigateToOrder(invitationId, orderId, orderType ?: OrderType.MAGICBAG)

    fun findOrCreateFragment(): BaseFragment {
        // Looks the fragment up with the default tab's name as its tag; when none is found, the
        // activity's navigateToDestination supplies the fragment instead.
        var fragment = activity.supportFragmentManager.findFragmentByTag(defaultTab.name) as BaseFragment?

        if (fragment == null) {
            val fragments = activity.supportFragmentManager.fragments
            for (f in fragments) {
                f.toString()
            }
            return activity.navigateToDestination(defaultTab)
        }

        return fragment
    }

    companion object {
        /**
         * Changing this redirects later findOrCreateFragment calls on any navigator.
         */
        var defaultTab: Destination = Destination.DISCOVER
    }


    fun openOrderList() {
        // The result comes back to the activity under request code 1000.
        activity.startActivityForResult(
            Intent(activity, OrderListActivity::class.java),
            1000,
            ActivityTransitions.transitionOptions(activity)
        )
    }
}
