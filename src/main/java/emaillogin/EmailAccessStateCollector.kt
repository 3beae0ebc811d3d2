package emaillogin

import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.activities.login.email.EmailAccessActivity
import app.scroll.addBottomMargin
import app.scroll.addTopMargin

// Collects the activity's UI state and applies its insets to the header and
// the scrolling content.
class EmailAccessStateCollector(
    val activity: EmailAccessActivity,
) {

    private var appliedTopInset = 0
    private var appliedBottomInset = 0

    suspend fun collect() {
        // Each emitted state adjusts the margins by the change in its insets.
        activity.uiStateFlow.collect { state ->
            (activity.binding!!.header as ConstraintLayout).apply {
                addTopMargin(state.topInset - appliedTopInset)
                appliedTopInset = state.topInset
            }
            (activity.binding!!.content as ScrollView).apply {
                addBottomMargin(state.bottomInset - appliedBottomInset)
                appliedBottomInset = state.bottomInset
            }
        }
    }
}
