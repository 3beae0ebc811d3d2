package popups

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.app.tgtg.R

/**
 * The pop-up where the user edits the name their orders are reserved under; the screen inflates
 * the edit layout (name field, warning, cancel and save buttons) into it.
 */
class NameEditPopupView(context: Context) : FrameLayout(context) {

    /** Places the warning message [y] pixels from the top of the pop-up. */
    fun setWarningMessageYPosition(y: Int) {
        findViewById<View>(R.id.nameWarningMessage)?.y = y.toFloat()
    }
}
