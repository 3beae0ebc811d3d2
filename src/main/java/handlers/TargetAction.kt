package handlers

import android.view.View
import android.widget.PopupWindow

/** Click handler acting on [target]; [kind] 25 dismisses the popup it holds. */
class TargetAction(private val target: Any, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        (target as PopupWindow).dismiss()
    }
}
