package app.util

import android.view.animation.Animation

/**
 * View-animation listener that calls [doOnStart] when the animation starts and [doOnEnd] when it
 * ends. [defaults] is the compiler's mask of the arguments left out and selects nothing.
 */
class AnimationEndListener(
    private val doOnStart: ((Animation) -> Any?)? = null,
    private val doOnEnd: ((Animation) -> Any?)? = null,
    private val defaults: Int = 0,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        doOnStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        doOnEnd?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
