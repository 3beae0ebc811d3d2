/*
 * Runs the view model's checkPayment with the given nullable key.
 */
package app.checkout2

class StringStepContinuation(
    private val viewModel: PaymentViewModel,
    private val key: String?,
) {
    suspend fun run() {
        viewModel.checkPayment(key)
    }
}
