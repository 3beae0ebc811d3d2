/*
 * Runs when an animation ends, puts new content into one view of the owner's binding, then
 * animates that view's alpha back to 1. The constructor's mode picks the target, and resId is used
 * as a string or as a drawable to match it.
 */
package app.orderview

import android.animation.Animator
import android.widget.TextView
import app.ui.dispatch.DrawableLoader
import app.util.EventListener

internal class AnimatorModeListener(
    private val owner: OrderStatusView,
    private val resId: Int,
    private val mode: Int
) : EventListener<Any> {
    override fun onAnimationEnd(value: Any) {
        value as Animator
        // Mode 0 treats resId as a string for the footer divider text, mode 1 as a drawable for
        // the star image, and any other value as the background drawable of the first section.
        when (mode) {
            0 -> {
                (owner.binding.footerDivider as TextView).text =
                    owner.context.getString(resId)
                (owner.binding.footerDivider as TextView)
                    .animate().alpha(1f)
            }

            1 -> {
                owner.binding.starView.setImageDrawable(
                    DrawableLoader.loadDrawable(
                        owner.context,
                        resId
                    )
                )
                owner.binding.starView.animate().alpha(1f)
            }

            else -> {
                owner.binding.sectionOne.background =
                    DrawableLoader.loadDrawable(owner.context, resId)
                owner.binding.sectionOne.animate().alpha(1f)
            }
        }
    }
}
