package callbacks

import android.app.Activity
import android.view.View
import android.widget.PopupWindow

/**
 * Click handler acting on two targets; [kind] 23 closes the e-mail popup and goes back so the
 * address can be changed.
 */
class DualTargetAction(val kind: Int, private val first: Any, private val second: Any) : (View) -> Unit {
    override fun invoke(view: View) {
        (first as PopupWindow).dismiss()
        (second as Activity).finish()
    }
}
