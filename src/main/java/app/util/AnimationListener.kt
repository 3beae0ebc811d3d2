package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Animator listener that hands the start of an animation to [onStart], its end to [onEnd] (with
 * the animator) and then to [endAction]; each may be set after construction.
 */
class AnimationListener(
    var onEnd: ((Animator) -> Unit)? = null,
    var endAction: (() -> Unit)? = null,
) : AnimatorListenerAdapter() {
    var onStart: ((Animator) -> Unit)? = null

    /** [defaults] marks the parameters left out ([onStart] when it is null). */
    constructor(onStart: ((Animator) -> Unit)?, onEnd: (Animator) -> Unit, defaults: Int) : this(onEnd) {
        this.onStart = onStart
    }

    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke(animation)
        endAction?.invoke()
    }
}
