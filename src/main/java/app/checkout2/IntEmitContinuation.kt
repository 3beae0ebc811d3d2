/*
 * Emits the count first, then calls refreshData with the same view model.
 */
package app.checkout2

import app.checkout2.CheckoutViewModel.Companion.refreshData

class IntEmitContinuation(
    private val viewModel: CheckoutViewModel2,
    private val value: Int,
) {
    suspend fun run() {
        viewModel.emitCount(value)
        refreshData(viewModel)
    }
}
