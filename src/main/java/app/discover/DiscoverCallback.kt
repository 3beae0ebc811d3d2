/*
 * Bundles the Discover screen's actions into one no-argument function object, so a single class
 * can be handed to views and child fragments as a callback. The type picks the action when the
 * callback is invoked. The branches change fragment state, start screens, write per-user
 * preferences and log tracking events.
 */
package app.discover

import android.content.Intent
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.auth2.UserPrefs
import app.di.ActivityNavigator
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.main.MainActivity
import app.navigation.ActivityTransitions

class DiscoverCallback(
    val fragment: DiscoverFragment,
    val type: Int // 0, 2 -> resetScreen, 1 -> scrolls the list up and opens the search, 3 -> opens the badges, 4 -> hides the loyalty banner, 5 -> restarts the timer, others -> openLocationPicker
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                DiscoverFragment.resetScreen(fragment)
            }

            1 -> {
                with(fragment) {
                    searchOpen = true
                    // Jumping to the top first and then posting the search runnable lets the
                    // runnable run after the list has laid out; the binding must still exist here,
                    // or this throws.
                    binding!!.recyclerView.layoutManager?.scrollToPosition(0)
                    binding!!.recyclerView.post(SearchViewRunnable(fragment))
                }
            }

            2 -> {
                DiscoverFragment.resetScreen(fragment)
            }

            3 -> {
                with(fragment) {
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, BadgesActivity::class.java)
                    intent.putExtra("badgeId", null as String?)
                    intent.putExtra("openedFrom", "Discover")
                    activity.startActivity(
                        intent, ActivityTransitions.makeOptions(activity)
                    )
                    discoverViewModel.tracker.trackEvent(
                        TrackingEvent.ACTION_TO_BADGES, EventParam.SOURCE, "Banner"
                    )
                }
            }

            4 -> {
                // Hides the banner with an animation and then saves a per-user seen flag; with no
                // user id, the key starts with the literal "null".
                DiscoverFragment.animateBanner(fragment, false)
                UserPrefs.getPreferences().edit()
                    .putBoolean(
                        (UserPrefs.getUserId() ?: "null") + "_loyaltyCardBannerSeen", true
                    )
                    .apply()
                fragment.discoverViewModel.tracker.trackEvent(
                    TrackingEvent.ACTION_HIDE_LOYALTY, mutableMapOf(EventParam.TYPE to "Banner")
                )
            }

            5 -> {
                fragment.discoverViewModel.timer.lastUpdate = 0L
            }

            else -> {
                // The location picker opens only when the host activity is a MainActivity, and
                // otherwise nothing happens; requireActivity still throws if the fragment is
                // detached.
                val mainActivity = fragment.requireActivity() as? MainActivity
                if (mainActivity != null) {
                    ActivityNavigator.openLocationPicker(mainActivity.navigator.host)
                }
            }
        }
    }
}
