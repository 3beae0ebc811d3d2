/*
 * Callback bound to a VoucherActivity: action 1 sets the voucher view model's loading flag, while
 * 0, 2 and every other code dispatch a back press.
 */
package app.voucher

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity

class VoucherBackAction(
    val activity: VoucherActivity,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> VoucherActivity.getViewModel(activity).setLoading(true)
            2 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
