package vouchersheet

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import kotlinx.coroutines.CoroutineScope
import material.ExpandableState
import kotlin.coroutines.Continuation

/**
 * Closes the add-voucher sheet of [activity] and shows its loading state; the continuation
 * argument is unused.
 */
class VoucherSheetCoroutine(
    private val sheetState: ExpandableState,
    private val activity: VoucherActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        VoucherActivity.getViewModel(activity).setLoading(true)
    }
}
