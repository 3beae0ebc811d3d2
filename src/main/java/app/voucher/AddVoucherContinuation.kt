/*
 * Adds a voucher by its code through the repository, with loading raised before the call and
 * lowered after it. Any failure is logged. On success, an active or pending voucher is put at the
 * front of vouchers and the response goes to addedVoucher; the class below runs this for one fixed
 * code.
 */
package app.voucher

import com.app.tgtg.model.remote.voucher.VoucherState
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun VoucherViewModel.addVoucher(code: String) {
    loading.emit(true)
    val result = repository.addVoucher(code)
    result.exceptionOrNull()?.let { e ->
        Logger.e(e)
    } ?: run {
        val response = result.getOrThrow()
        val voucher = response.voucher
        val isActiveOrPending = voucher?.state == VoucherState.ACTIVE || voucher?.state == VoucherState.PENDING
        if (isActiveOrPending) {
            val voucherList = vouchers.value
            val filteredVouchers = listOfNotNull(voucher)
            // A null voucher never reaches this line. The new voucher goes first, so [A, B]
            // becomes [V, A, B], and an existing copy is not removed.
            vouchers.emit(filteredVouchers + voucherList)
        }
        addedVoucher.emit(response)
    }
    loading.emit(false)
}

/**
 * Runs [addVoucher] for one code in a coroutine; the continuation argument is unused.
 */
class AddVoucherContinuation(
    private val viewModel: VoucherViewModel,
    private val code: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.addVoucher(code)
}
