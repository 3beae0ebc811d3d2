package app.anim

import android.view.View
import app.ui.binding.VerifyEmailBannerBinding

/**
 * Action run on a banner binding when its animation ended; kind 5 takes the faded-out e-mail
 * verification banner out of the layout.
 */
class BindingAction(private val binding: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> (binding as VerifyEmailBannerBinding).verifyEmailBanner.visibility = View.GONE
        }
    }
}
