/*
 * Fades the Lottie view to transparent over 500 ms on an animator event, for every value of view;
 * ViewPropertyAnimator starts on its own without start().
 */
package app.order.ui

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class FadeOutListener(val bindingType: LottieAnimationView, val view: Int) :
    v1.EventListener {
    override fun onEvent(value: Any?) {
        val animator = value as Animator
        when (view) {
            0 -> {
                bindingType.animate().alpha(0f)
                    .setDuration(500L)
            }

            else -> {
                bindingType.animate().alpha(0f)
                    .setDuration(500L)
            }
        }
    }
}
