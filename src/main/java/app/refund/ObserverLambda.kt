package app.refund

import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity

/**
 * Shows the refund choice screen's states, chosen by kind: 0 sending (the choice buttons are off
 * meanwhile), 1 a failure, 2 the accepted choice, which closes the screen with RESULT_OK.
 */
class ObserverLambda(private val activity: AutoRefundActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sending = value == true
                (activity.binding.secondView as View).isEnabled = !sending
                (activity.binding.thirdView as View).isEnabled = !sending
            }
            1 -> Toast.makeText(activity, R.string.error_generic_Text, Toast.LENGTH_SHORT).show()
            else -> {
                Toast.makeText(activity, R.string.auto_refund_done, Toast.LENGTH_SHORT).show()
                activity.setResult(android.app.Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
