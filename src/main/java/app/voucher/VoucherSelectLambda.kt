/*
 * Voucher-id callback that passes "screen_details" to NavigationUtils.trackScreen and then asks
 * the voucher view model to show that voucher. Mode 0 and every other mode run the same two calls.
 */
package app.voucher

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import app.flow.CheckoutFlowController
import app.routing.NavigationUtils

class VoucherSelectLambda(
    val mode: Int,
    val analyticsTracker: CheckoutFlowController,
    val activity: VoucherActivity
) : (String) -> Unit {
    override fun invoke(voucherId: String) {
        when (mode) {
            0 -> {
                // Tracking comes before showVoucher here, the reverse of the order in
                // VoucherClaimCoroutine.
                NavigationUtils.trackScreen(analyticsTracker, "screen_details", null, 6)
                VoucherActivity.getViewModel(activity).showVoucher(voucherId)
            }

            else -> {
                NavigationUtils.trackScreen(analyticsTracker, "screen_details", null, 6)
                VoucherActivity.getViewModel(activity).showVoucher(voucherId)
            }
        }
    }
}
