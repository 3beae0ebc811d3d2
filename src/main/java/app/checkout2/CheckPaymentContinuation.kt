/*
 * Starts a PaymentViewModel payment check, passing null as its argument.
 */
package app.checkout2

class CheckPaymentContinuation(
    private val viewModel: PaymentViewModel,
) {
    suspend fun run() {
        viewModel.checkPayment(null)
    }
}
