/*
 * Receives a loaded Lottie composition and plays it in the loyalty card dialog, with type choosing
 * the success or failure view. Types 0 and 2 play successAnimation. Type 1 and any other value
 * make failureAnimation visible, play it, and attach a FadeOutListener so it fades away
 * afterwards.
 */
package app.order.ui

import android.view.View
import app.util.AnimationListener
import app.ui.binding.LoyaltyCardDialogBinding
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieResultListener(val statusBinding: LoyaltyCardDialogBinding, val type: Int) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        when (type) {
            0 -> {
                val binding = this.statusBinding
                val successAnimation = binding.successAnimation
                // Success branches leave visibility as it is, so successAnimation shows only if it
                // is already visible.
                successAnimation.setComposition(composition)
                successAnimation.playAnimation()
            }

            1 -> {
                val binding = this.statusBinding
                val failureAnimation = binding.failureAnimation
                // Made visible first so the failure animation can be seen while it plays.
                failureAnimation.setVisibility(View.VISIBLE)
                failureAnimation.setComposition(composition)
                failureAnimation.playAnimation()
                // FadeOutListener's index is 0 here and 1 below, but both fade the view
                // identically.
                failureAnimation.addAnimatorListener(
                    AnimationListener(
                        onEnd = FadeOutListener(failureAnimation, 0)
                    )
                )
            }

            2 -> {
                val binding = this.statusBinding
                val successAnimation = binding.successAnimation
                successAnimation.setComposition(composition)
                successAnimation.playAnimation()
            }

            else -> {
                val binding = this.statusBinding
                val failureAnimation = binding.failureAnimation
                failureAnimation.setVisibility(View.VISIBLE)
                failureAnimation.setComposition(composition)
                failureAnimation.playAnimation()
                failureAnimation.addAnimatorListener(
                    AnimationListener(
                        onEnd = FadeOutListener(failureAnimation, 1)
                    )
                )
            }
        }
    }
}
