package prompt

import android.animation.Animator
import app.ui.binding.PhonePromptBinding
import app.util.AnimationListener
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment

/**
 * Steps of the phone prompt's intro: after the header (step 0) the logo grows in, after the logo
 * (step 1) the footer and both buttons fade in and the fields become usable.
 */
class PhonePromptAnimationEnd(
    private val binding: PhonePromptBinding,
    private val listener: AnimationListener,
    private val fragment: PhonePromptFragment,
    private val step: Int,
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        when (step) {
            0 -> {
                listener.onEnd = PhonePromptAnimationEnd(binding, listener, fragment, 1)
                binding.logoView.animate().alpha(1f).scaleX(1f).setDuration(1_000).setListener(listener).start()
            }
            else -> {
                binding.countryCode.isFocusableInTouchMode = true
                binding.phoneInput.isFocusableInTouchMode = true
                binding.footerView.animate().alpha(1f).setDuration(1_000).setListener(null).start()
                binding.continueButton.animate().alpha(1f).setDuration(1_000).setListener(null).start()
                binding.skipButton.animate().alpha(1f).setDuration(1_000).setListener(null).start()
            }
        }
    }
}
