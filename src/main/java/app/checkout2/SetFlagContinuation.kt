/*
 * Passes the boolean straight to the view model's emitLoading.
 */
package app.checkout2

class SetFlagContinuation(
    private val viewModel: CheckoutViewModel2,
    private val enabled: Boolean,
) {
    suspend fun run() {
        viewModel.emitLoading(enabled)
    }
}
