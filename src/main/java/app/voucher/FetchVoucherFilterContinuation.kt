/*
 * Fetches the store filter for one voucher id into filterResponse, logging failures and toggling
 * loading around the call.
 */
package app.voucher

import app.logging.Logger

suspend fun VoucherViewModel.fetchVoucherFilter(voucherId: String) {
    loading.emit(true)
    val result = repository.getVoucherFilter(voucherId)
    result.exceptionOrNull()?.let { e ->
        Logger.e(e)
    } ?: filterResponse.emit(result.getOrThrow())
    loading.emit(false)
}
