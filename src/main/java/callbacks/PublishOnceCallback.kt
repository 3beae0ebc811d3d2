package callbacks

import app.checkout.ui.OrderActionCallback
import com.app.tgtg.activities.donations.DonationActivity

/**
 * Told when a checkout sheet closes. Kind 0 belongs to [DonationActivity] and makes its donate
 * button usable again.
 */
class PublishOnceCallback(private val target: Any, private val kind: Int) : OrderActionCallback {
    override fun onResult() {
        when (kind) {
            0 -> (target as DonationActivity).binding.btnPositive.isEnabled = true
        }
    }
}
