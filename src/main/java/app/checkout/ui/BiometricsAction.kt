/*
 * Runs a checkout step after a biometric prompt and passes payload to owner.execute. Index 0 first
 * resets the order view model. Any other index first stores the saved payment method from the
 * biometric response, or reports a failure when there is no response.
 */
package app.checkout.ui

import app.payment2.Thrown
import app.auth2.UserPrefs

class BiometricsAction(
    private val owner: CheckoutFragment,
    private val payload: String,
    private val index: Int
) : () -> Unit {
    fun perform() {
        when (index) {
            0 -> {
                owner.getOrderViewModel().reset()
                owner.execute(payload)
                return
            }
            else -> {
                val orderViewModel = owner.getOrderViewModel()
                val response = orderViewModel.biometricsResponse
                if (response == null) {
                    // A missing response is posted to the result live data as a Thrown, but
                    // execution still goes on below with the same payload.
                    orderViewModel.resultLiveData().k(Thrown(Exception("BioData is null")))
                } else {
                    val identifier = response.savedPaymentMethodIdentifier
                    // The !! throws if the response has no identifier, so execute is not reached
                    // in that case.
                    UserPrefs.setSavedPaymentIdentifier(identifier!!)
                }
                owner.execute(payload)
                return
            }
        }
    }

    override fun invoke() {
        perform()
    }
}
