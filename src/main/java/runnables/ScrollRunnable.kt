package runnables

import android.view.animation.Animation
import app.ui.binding.BaseMotionContentBinding
import com.app.tgtg.activities.donations.DonationActivity

/**
 * Starts a prepared animation on a screen's content once posted. Kind 15 is the donation
 * screen's entry animation of its content, kind 16 the manufacturer item screen's bottom bar.
 */
class ScrollRunnable(private val target: Any, private val animation: Animation, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            15 -> (target as DonationActivity).binding.contentView.startAnimation(animation)
            16 -> (target as BaseMotionContentBinding).footerLayout.startAnimation(animation)
        }
    }
}
