/*
 * Suspending tail that expands the expandable state, waits 500 ms, then clears the voucher view
 * model's loading flag, the same steps that end VoucherClaimCoroutine.
 */
package app.voucher

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import material.ExpandableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class VoucherLoadingCoroutine(
    val expandedState: ExpandableState,
    val viewModel: VoucherActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        expandedState.expand()
        delay(500L)
        VoucherActivity.getViewModel(viewModel).setLoading(false)
    }
}
