/*
 * Runs one profile screen action per instance, chosen by kind. Kind 0 tracks the face swap tap,
 * kind 4 does nothing, and the other kinds open a screen or destination with the shared transition
 * options, some of them for a result. Every branch except 0 and 4 goes through requireActivity, so
 * it throws if the screen is not attached when invoked. Any kind outside 0 to 8 opens the last
 * screen.
 */
package app.profile.ui

import android.content.Intent
import app.di.ActivityNavigator
import app.navigation.ActivityTransitions
import app.util.Destination
import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import kotlinx.coroutines.runBlocking

/** Profile screen action; [kind] selects the event to track or the screen to open. */
class ProfileAction(
    val owner: SpecialRewardsScreen,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val screen = owner
        when (kind) {
            0 -> { screen.viewModel.tracker.trackEvent(TrackingEvent.TEMP_FACE_SWAP) }
            1 -> { val activity = screen.requireActivity();
        activity.startActivity(Intent(activity, AccountDetailsActivity::class.java), ActivityTransitions.options(activity)) }
            // runBlocking holds the calling thread until the store write finishes, so the flag is
            // saved before the manage account screen starts.
            2 -> { runBlocking { screen.viewModel.settingsStore.storePopUpAppOpenCountDuringSession(true) }
        // Request code 710 is shared with kind 7; apart from the store write, the only difference
        // is this extra being false here and true there.
        screen.requireActivity().startActivityForResult(
            Intent(screen.requireActivity(), ManageAccountActivity::class.java).putExtra("isOpenedFromProfileSpecialRewards", false),
            710,
            ActivityTransitions.options(screen.requireActivity()),
        ) }
            // badgeId is put as an explicitly typed null String, so the extra exists without a
            // value; the tracking event fires after startActivity returns.
            3 -> { val activity = screen.requireActivity();
        activity.startActivity(
            Intent(activity, BadgesActivity::class.java).putExtra("badgeId", null as String?).putExtra("openedFrom", "Profile"),
            ActivityTransitions.options(activity),
        )
        screen.viewModel.tracker.trackEvent(TrackingEvent.ACTION_TO_BADGES, EventParam.SOURCE, "Menu") }
            4 -> Unit
            // The order list is opened for a result with its own request code, 1000.
            5 -> { screen.requireActivity().startActivityForResult(
            Intent(screen.requireActivity(), OrderListActivity::class.java),
            1000,
            ActivityTransitions.options(screen.requireActivity()),
        ) }
            6 -> { ActivityNavigator.openDestination(screen.requireActivity(), Destination.DISCOVER) }
            7 -> { screen.requireActivity().startActivityForResult(
            Intent(screen.requireActivity(), ManageAccountActivity::class.java).putExtra("isOpenedFromProfileSpecialRewards", true),
            710,
            ActivityTransitions.options(screen.requireActivity()),
        ) }
            8 -> { val activity = screen.requireActivity();
        activity.startActivity(Intent(activity, Co2eSavedActivity::class.java), ActivityTransitions.options(activity)) }
            else -> { val activity = screen.requireActivity();
        activity.startActivity(Intent(activity, TelvaRexActivity::class.java), ActivityTransitions.options(activity)) }
        }
    }
}
