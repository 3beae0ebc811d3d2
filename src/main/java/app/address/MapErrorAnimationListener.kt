/*
 * Sets the end state of the error view inside MapErrorView when an animation event arrives. Mode 0
 * hides the view with alpha back at 1, and any other mode makes it visible at alpha 0. The event
 * target must be an Animator, or the cast throws.
 */
package app.address

import android.animation.Animator
import android.view.View
import app.util.EventListener
import com.app.tgtg.customview.MapErrorView

class MapErrorAnimationListener(
    private val view: MapErrorView,
    private val mode: Int
) : EventListener {
    override fun onAnimationEvent(target: Any?) {
        val animator = target as Animator
        when (mode) {
            0 -> {
                view.binding.mapErrorView.alpha = 1f
                view.binding.mapErrorView.visibility = View.GONE
            }
            else -> {
                view.binding.mapErrorView.alpha = 0f
                view.binding.mapErrorView.visibility = View.VISIBLE
            }
        }
    }
}
