/*
 * Adapts an event callback to a plain function: onEvent casts its value to Animator and runs
 * animationEnd, whatever animationsEnabled holds.
 */
package app.order.ui

import android.animation.Animator

class AnimationEndListener(
    val animationsEnabled: Int,
    val animationEnd: () -> Unit
) :
    v1.EventListener {
    override fun onEvent(value: Any?) {
        val animator = value as Animator
        when (animationsEnabled) {
            0 -> {
                this.animationEnd()
            }

            else -> {
                this.animationEnd()
            }
        }
    }
}
