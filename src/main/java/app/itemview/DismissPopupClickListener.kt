/*
 * Click listener that dismisses the given PopupWindow on a click, for any mode value.
 */
package app.itemview

import android.view.View
import android.widget.PopupWindow

/**
 * OnClickListener that dismisses a popup.
 */
class DismissPopupClickListener(private val popup: PopupWindow, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 0) {
            popup.dismiss()
        } else {
            popup.dismiss()
        }
    }
}
