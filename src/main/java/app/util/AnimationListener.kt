package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Animator listener that hands the end of an animation to [onEnd] (with the animator) and then to
 * [endAction]; either may be set after construction.
 */
class AnimationListener(
    var onEnd: ((Animator) -> Unit)? = null,
    var endAction: (() -> Unit)? = null,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke(animation)
        endAction?.invoke()
    }
}
