/*
 * Emits the voucher flag, then calls refreshData() after the emit returns.
 */
package app.checkout2

internal suspend fun CheckoutViewModel2.setIsVoucherChecked(isChecked: Boolean) {
    voucherCheckedState.emit(isChecked)
    refreshData()
}
