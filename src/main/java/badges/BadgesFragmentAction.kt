package badges

import com.app.tgtg.activities.badges.BadgesFragment

/** An action of the badges screen; kind 0 goes back. */
class BadgesFragmentAction(
    private val fragment: BadgesFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
