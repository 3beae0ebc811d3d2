/*
 * Acts as a plain no-argument callback bound to one RatingThanksFragment, with its action fixed at
 * construction by an integer.
 */
package app.compose

import app.util.Destination
import app.util.MainActivityLauncher
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment

// Kind 0 opens the profile, any other kind closes the activity.
class ThanksFragmentLambda(private val fragment: RatingThanksFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Both branches call requireActivity, which throws IllegalStateException if the fragment
        // is detached when the callback runs.
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                MainActivityLauncher(activity).setDestination(Destination.PROFILE).launch()
            }
            else -> fragment.requireActivity().finish()
        }
    }
}
