package app.voucher

import app.logging.Logger

suspend fun VoucherViewModel.fetchList() {
    loading.emit(true)
    val result = repository.getVouchers()
    // On failure the error is logged and the list keeps its previous value.
    result.exceptionOrNull()?.let { e ->
        Logger.e(e)
    } ?: voucherList.emit(result.getOrThrow())
    loading.emit(false)
}
