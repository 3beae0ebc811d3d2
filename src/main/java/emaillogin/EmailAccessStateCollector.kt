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

    suspend fun collect() {
        // Each emitted state adds its insets as margins again, so the margin change depends on
        // addTopMargin and addBottomMargin themselves.
        activity.uiStateFlow.collect { state ->
            (activity.binding!!.header as ConstraintLayout).apply {
                addTopMargin(state.topInset)
            }
            (activity.binding!!.content as ScrollView).apply {
                addBottomMargin(state.bottomInset)
            }
        }
    }
}
