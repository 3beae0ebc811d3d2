package emaillogin

import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import app.scroll.addBottomMargin
import app.scroll.addTopMargin

// Collects the activity's UI state and applies its insets to the header and
// the scrolling content.
class EmailCodeStateCollector(
    val activity: EmailCodeAccessActivity,
) {

    suspend fun collect() {
        // Each state adds its insets to the header and content margins; unlike
        // EmailAccessStateCollector, no casts to specific view types are made.
        activity.uiStateFlow.collect { state ->
            activity.binding!!.header.apply {
                addTopMargin(state.topInset)
            }
            activity.binding!!.content.apply {
                addBottomMargin(state.bottomInset)
            }
        }
    }
}
