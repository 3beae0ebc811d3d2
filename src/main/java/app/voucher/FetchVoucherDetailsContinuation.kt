/*
 * Fetches details for one voucher id into details, logging failures and setting loading true, then
 * false, around the call.
 */
package app.voucher

import app.logging.Logger

suspend fun VoucherViewModel.fetchVoucherDetails(voucherId: String) {
    loading.emit(true)
    val result =
        repository.getVoucherDetails(voucherId)
    result.exceptionOrNull()?.let { e ->
        Logger.e(e)
    } ?: details.emit(result.getOrThrow())
    loading.emit(false)
}
