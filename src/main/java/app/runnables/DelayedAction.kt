package app.runnables

import androidx.fragment.app.DialogFragment
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Follow-up run a moment after a third-party payment was cancelled; [kind] selects the host: 25
 * closes the payment sheet of an [ItemViewActivity], 23 the one of a [DonationActivity].
 */
class DelayedAction(
    private val target: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            25 -> (target as ItemViewActivity).dismissPaymentSheet()
            else -> {
                val activity = target as DonationActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    (activity.supportFragmentManager.findFragmentByTag("PaymentFragment") as DialogFragment?)?.dismiss()
                }
            }
        }
    }
}
