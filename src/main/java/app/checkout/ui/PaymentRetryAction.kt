/*
 * Retries a payment on the checkout fragment. Selector 0 first resets the view model. Any other
 * selector first saves the biometric data's payment method identifier to user preferences.
 */
package app.checkout.ui

import events.PaymentError
import app.auth2.UserPrefs

class PaymentRetryAction(
    private val owner: CheckoutFragment,
    private val paymentMethodId: String,
    private val selector: Int,
) : () -> Unit {

    override fun invoke() {
        when (this.selector) {
            0 -> {
                this.owner.viewModel().reset()
                this.owner.retry(this.paymentMethodId)
            }
            else -> {
                val result = this.owner.viewModel()
                val biometrics = result.biometrics
                // With no biometric data, an error is posted instead of saving, and the retry
                // below still runs.
                if (biometrics == null) {
                    result.errors().setValue(PaymentError(Exception("BioData is null")))
                } else {
                    // Throws if that identifier is null.
                    val identifier = biometrics.savedPaymentMethodIdentifier!!
                    UserPrefs.save(identifier)
                }
                this.owner.retry(this.paymentMethodId)
            }
        }
    }
}
