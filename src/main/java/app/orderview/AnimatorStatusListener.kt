/*
 * When an animation ends, applies resId as the footer divider's text appearance, then sets msg as
 * its text and animates its alpha back to 1.
 */
package app.orderview

import android.animation.Animator
import android.widget.TextView
import app.tasks.ComposeErrors
import app.util.EventListener

internal class AnimatorStatusListener(
    private val owner: OrderStatusView,
    private val resId: Int,
    private val msg: String
) : EventListener<Any> {
    override fun onAnimationEnd(value: Any) {
        value as Animator
        ComposeErrors.setTextAppearance(owner.binding.footerDivider as TextView, resId)
        val binding = owner.binding
        (binding.footerDivider as TextView).text = msg
        (binding.footerDivider as TextView).animate().alpha(1f)
    }
}
