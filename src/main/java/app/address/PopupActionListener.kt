/*
 * Runs one of the AlertDialogBuilder's optional actions and then dismisses the popup: phase 0 runs
 * positiveAction, and any other phase runs negativeAction. A null action is skipped, but the popup
 * still closes. The target must be a View, or the cast throws first.
 */
package app.address

import android.view.View
import android.widget.PopupWindow
import app.util.EventListener

class PopupActionListener(
    private val owner: AlertDialogBuilder,
    private val popupWindow: PopupWindow,
    private val phase: Int
) : EventListener {
    override fun onAnimationEvent(target: Any?) {
        val view = target as View
        when (phase) {
            0 -> {
                owner.positiveAction?.invoke()
                popupWindow.dismiss()
            }
            else -> {
                owner.negativeAction?.invoke()
                popupWindow.dismiss()
            }
        }
    }
}
