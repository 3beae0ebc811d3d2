/*
 * Loads the voucher list from the repository with loading raised around the call, emits the list
 * into voucherList on success and logs any error; the class below runs it in a coroutine.
 */
package app.voucher

import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun VoucherViewModel.fetchList() {
    loading.emit(true)
    val result = repository.getVouchers()
    result.exceptionOrNull()?.let { e ->
        Logger.e(e)
    } ?: voucherList.emit(result.getOrThrow())
    loading.emit(false)
}

/**
 * Runs [fetchList] in a coroutine; the continuation argument is unused.
 */
class FetchListContinuation(
    private val viewModel: VoucherViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchList()
}
