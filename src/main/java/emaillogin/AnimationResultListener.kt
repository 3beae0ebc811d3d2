/*
 * Receives the result of a Lottie composition load and puts it into the animation view that `kind`
 * selects, casting `target` to the matching screen, binding or loading view. Each branch casts
 * both the result and the target, so a `kind` that does not match the real `target` type fails
 * with a ClassCastException. The branches differ after setComposition: some play at once, some set
 * repeat behaviour or visibility first, and two only assign the composition. Any `kind` outside 0
 * to 7 is treated as the loading view.
 */
package emaillogin

import android.animation.ValueAnimator
import android.view.View
import com.airbnb.lottie.LottieComposition as Composition
import animation.OnResult
import app.ui.binding.ContentBinding
import bindings.GenericErrorBinding
import app.ui.binding.LoyaltyNormalBinding
import app.ui.binding.PrivacyActionBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.customview.TGTGLoadingView
import androidx.core.content.res.ResourcesCompat

// Puts a loaded Lottie composition into the animation view of a screen.
// `target` is the screen, its view binding or the loading view, depending on `kind`.
class AnimationResultListener(val target: Any, val kind: Int) : OnResult {

    /**
     * Kind 3 and the default branch cast to a nullable composition; every other branch casts to a
     * non-null one, so a null result fails in their cast.
     */
    override fun onResult(theLottieComposition: Any?) {
        when (kind) {
            0 -> {
                // EmailCodeAccessActivity
                val it = theLottieComposition as Composition
                val activity = target as EmailCodeAccessActivity
                val animationView = activity.binding!!.animationView as LottieAnimationView
                animationView.setComposition(it)
                // A repeat count of 1 plays the animation and then repeats it once more, giving
                // two runs in all.
                animationView.repeatCount = 1
                animationView.playAnimation()
            }
            1 -> {
                // OptInActivity
                val it = theLottieComposition as Composition
                val activity = target as OptInActivity
                val animationView = activity.binding!!.animationView as LottieAnimationView
                animationView.setComposition(it)
                // No repeat count is set here, so the view keeps whatever repeat setting it
                // already has.
                animationView.playAnimation()
            }
            2 -> {
                // EmailExplanationFragment's binding, looping animation
                val it = theLottieComposition as Composition
                val binding = target as ContentBinding
                val animationView = (binding.animationView as LottieAnimationView).apply {
                    // -1 equals ValueAnimator.INFINITE, so the animation loops until stopped; the
                    // count is set before the composition is assigned.
                    repeatCount = -1
                }
                animationView.setComposition(it)
                animationView.playAnimation()
            }
            3 -> {
                // NotificationExplanationFragment
                val it = theLottieComposition as Composition?
                val fragment = target as NotificationExplanationFragment
                // A null composition is skipped and the view is left unchanged; this branch only
                // assigns the composition and never calls playAnimation.
                if (it != null) {
                    (fragment.binding!!.animationView as LottieAnimationView).apply {
                        setComposition(it)
                    }
                }
            }
            4 -> {
                // PurchaseSuccessFragment
                val composition = theLottieComposition as Composition
                val fragment = target as PurchaseSuccessFragment
                val animationView = fragment.confettiBinding!!.headerView as LottieAnimationView
                // Only the composition is assigned; playback is not started here.
                animationView.setComposition(composition)
            }
            5 -> {
                // PrivacyActionActivity's binding
                val it = theLottieComposition as Composition
                val binding = target as PrivacyActionBinding
                val animationView = (binding.animationView as LottieAnimationView).apply {
                    setComposition(it)
                }
                animationView.playAnimation()
            }
            6 -> {
                // LoyaltyCardView's binding
                val it = theLottieComposition as Composition
                val binding = target as LoyaltyNormalBinding
                val animationView = (binding.animationView as LottieAnimationView).apply {
                    setComposition(it)
                }
                animationView.playAnimation()
            }
            7 -> {
                // GenericErrorView's binding
                val it = theLottieComposition as Composition
                val binding = target as GenericErrorBinding
                val animationView = binding.animationView as LottieAnimationView
                // The view is made visible before playing, so the animation shows even if the view
                // started hidden.
                animationView.visibility = View.VISIBLE
                animationView.setComposition(it)
                animationView.playAnimation()
            }
            else -> {
                // TGTGLoadingView, endless loop on its own background
                val it = theLottieComposition as Composition?
                val loadingView = target as TGTGLoadingView
                // Unlike kind 3, a null composition here throws NullPointerException instead of
                // being skipped.
                it!!
                loadingView.setComposition(it)
                // RESTART with an INFINITE repeat count makes each cycle start again from the
                // first frame, without end.
                loadingView.setRepeatMode(ValueAnimator.RESTART)
                loadingView.setRepeatCount(ValueAnimator.INFINITE)
                val resources = loadingView.context.resources
                // No theme is passed for the drawable lookup, and the background is set before
                // playback starts.
                loadingView.background = ResourcesCompat.getDrawable(resources, 2131231418, null)
                loadingView.playAnimation()
            }
        }
    }
}
