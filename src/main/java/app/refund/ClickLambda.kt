package app.refund

import android.view.View
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.support.RefundType

/**
 * Refund choice buttons: kind 0 asks for a voucher, any other kind for money back on the original
 * payment.
 */
class ClickLambda(private val activity: AutoRefundActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startRefund(if (kind == 0) RefundType.VOUCHER else RefundType.ORIGINAL_PAYMENT)
    }
}
