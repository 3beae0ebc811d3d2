package emaillogin

import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import app.scroll.addBottomMargin
import app.scroll.addTopMargin

// Collects the activity's UI state and applies its insets to the header and
// the scrolling content.
class EmailCodeStateCollector(
    val activity: EmailCodeAccessActivity,
) {

    private var appliedTopInset = 0
    private var appliedBottomInset = 0

    suspend fun collect() {
        // Each state adjusts the header and content margins by the change in its insets; unlike
        // EmailAccessStateCollector, no casts to specific view types are made.
        activity.uiStateFlow.collect { state ->
            activity.binding!!.header.apply {
                addTopMargin(state.topInset - appliedTopInset)
                appliedTopInset = state.topInset
            }
            activity.binding!!.content.apply {
                addBottomMargin(state.bottomInset - appliedBottomInset)
                appliedBottomInset = state.bottomInset
            }
        }
    }
}
