/*
 * Maps each deep link to the navigation it triggers: deep link classes hand out the shared
 * companion instances, and invoke routes the given activity by index to a screen, the help center,
 * settings or a web view. Most branches start a screen over the current one, two forward the
 * incoming intent, and two do nothing.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.navigation.openDestination
import app.navigation.openHelpCenter
import app.navigation.openNotificationSettings
import app.navigation.openWebViewDefault
import app.scroll.isNetworkConnected
import app.util.transitionOptions
import app.util.Action as Action2
import app.util.Destination
import app.util.MainActivityLauncher
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity

// Navigation performed for a deep link; the index selects the target screen.
class DeepLinkAction(private val index: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when (index) {
            // The blog opens in a web view only when a network connection exists; offline, a short
            // toast shows the connection error and nothing opens.
            0 -> if (activity.isNetworkConnected()) activity.openWebViewDefault("blog", titleString = R.string.generic_blog) else Toast.makeText(activity, R.string.internetConnectionErrorTitle, Toast.LENGTH_SHORT).show()
            1 -> activity.startActivity(Intent(activity, Co2eSavedActivity::class.java), transitionOptions(activity))
            2 -> activity.openHelpCenter()
            3 -> activity.openDestination(Destination.MANUFACTURER, deepLinkSource = "Deep_Link")
            4 -> MainActivityLauncher(activity).apply { action = Action2.FORCE_SHOW_DISCOVER }.launch()
            5 -> {
                // Reuses the incoming intent so its data and extras reach the donation screen,
                // then finishes the current activity so it leaves the back stack.
                activity.intent.setClass(activity, DonationActivity::class.java)
                activity.startActivity(activity.intent)
                activity.finish()
            }
            // Indexes 6 and 13 perform no navigation at all.
            6 -> Unit
            7 -> activity.openDestination(Destination.PROFILE)
            8 -> activity.startActivity(Intent(activity, TelvaRexActivity::class.java), transitionOptions(activity))
            9 -> MainActivityLauncher(activity).apply { fromWidget = false }.launch()
            10 -> activity.openNotificationSettings(isScrollEnabled = true)
            // Indexes 11 and 12 both open the order list for a result under request code 1000,
            // which comes back to this activity's result callback.
            11 -> activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000, transitionOptions(activity))
            12 -> activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000, transitionOptions(activity))
            13 -> Unit
            14 -> {
                // Same intent forwarding as index 5, but to the item view.
                activity.intent.setClass(activity, ItemViewActivity::class.java)
                activity.startActivity(activity.intent)
                activity.finish()
            }
            else -> activity.startActivity(Intent(activity, InviteFriendsActivity::class.java).apply { putExtra("openedFrom", "Deeplink") }, transitionOptions(activity))
        }
    }

    /**
     * Each value fixes one index; any index above 14, and any negative one, falls to the
     * invite-friends branch, which tags its intent with openedFrom.
     */
    companion object {
        @JvmField val openBlog = DeepLinkAction(0)
        @JvmField val openCo2eSaved = DeepLinkAction(1)
        @JvmField val openHelpCenter = DeepLinkAction(2)
        @JvmField val openManufacturer = DeepLinkAction(3)
        @JvmField val openDiscover = DeepLinkAction(4)
        @JvmField val openDonation = DeepLinkAction(5)
        @JvmField val doNothing = DeepLinkAction(6)
        @JvmField val openProfile = DeepLinkAction(7)
        @JvmField val openTelvaRex = DeepLinkAction(8)
        @JvmField val openMainActivity = DeepLinkAction(9)
        @JvmField val openNotificationSettings = DeepLinkAction(10)
        @JvmField val openOrderList = DeepLinkAction(11)
        @JvmField val openOrderHistory = DeepLinkAction(12)
        @JvmField val skip = DeepLinkAction(13)
        @JvmField val openItemView = DeepLinkAction(14)
        @JvmField val openInviteFriends = DeepLinkAction(15)
        /**
         * Shares index 15 with openInviteFriends, so both behave identically.
         */
        @JvmField val referralHandler = DeepLinkAction(15)
    }
}
