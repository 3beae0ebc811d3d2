package app.favorites

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/**
 * Kind 0 loads the composition and rests at progress 0; any other kind loads it and plays it on
 * the view.
 */
class CompositionListener(
    private val animationView: LottieAnimationView,
    private val kind: Int,
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        when (kind) {
            0 -> {
                animationView.setComposition(result)
                animationView.setProgress(0F)
            }
            else -> {
                animationView.setComposition(result)
                animationView.playAnimation()
            }
        }
    }
}
