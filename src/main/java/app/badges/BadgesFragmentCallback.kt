/*
 * A no-argument callback whose kind picks its action: kind 0 goes back through the activity's back
 * dispatcher and clears bannerDismissed, and any other kind tracks the badge screen event.
 */
package app.badges

import app.tracking.TrackingEvent
import com.app.tgtg.activities.badges.BadgesFragment

class BadgesFragmentCallback(private val fragment: BadgesFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                fragment.viewModel.bannerDismissed = false
            }
            else -> {
                fragment.viewModel.eventTrackingManager.trackEvent(TrackingEvent.SCREEN_BADGE)
            }
        }
    }
}
