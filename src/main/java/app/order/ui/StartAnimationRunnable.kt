/*
 * Starts the translate animation on the header's sliding panel; any non-zero booleanSource also
 * stores the panel's current height in activity.retryCount.
 */
package app.order.ui

import android.view.animation.TranslateAnimation
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity

class StartAnimationRunnable(val activity: CharityOrderActivity, val animation: TranslateAnimation, val booleanSource: Int) :
    Runnable {
    override fun run() {
        when (booleanSource) {
            0 -> {
                val binding = activity.binding
                binding.headerBinding.slidingPanel.startAnimation(animation)
            }

            else -> {
                val binding = activity.binding
                binding.headerBinding.slidingPanel.startAnimation(animation)
                // getHeight is 0 until the panel has been laid out; CharityOrderRunnable branch 2
                // uses this value as bottom padding.
                val intExtra = activity.binding.headerBinding.slidingPanel.getHeight()
                activity.retryCount = intExtra
            }
        }
    }
}
