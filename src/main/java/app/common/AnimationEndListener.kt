package app.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Animator listener that runs [onEnd] once the animation ended.
 */
class AnimationEndListener : AnimatorListenerAdapter() {
    var onEnd: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}
