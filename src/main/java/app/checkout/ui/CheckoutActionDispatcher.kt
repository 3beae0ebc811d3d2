/*
 * Runs one of several checkout actions on the owning checkout fragment, chosen by a selector fixed
 * at construction. Selector 0 builds a new payment handler for the fragment's activity. Selector 2
 * opens the main activity on the discover destination. Every other selector first sets the
 * fragment's status string, then passes the fragment's payment payload to the matching
 * payment-handler method and returns that call's result.
 */
package app.checkout.ui

import app.util.Destination
import app.util.MainActivityLauncher
import payment.PaymentHandler

class CheckoutActionDispatcher(
    private val owner: CheckoutFragment,
    private val selector: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return if (this.selector != 0) {
            when (this.selector) {
                1 -> {
                    this.owner.status = "Await"
                    this.owner.paymentHandler
                        .await(this.owner.paymentPayload)
                }
                2 -> {
                    val launcher = MainActivityLauncher(this.owner.requireActivity())
                    launcher.destination = Destination.DISCOVER
                    launcher.clearTask = true
                    launcher.launch()
                    Unit
                }
                3 -> {
                    this.owner.status = "QRcode"
                    this.owner.paymentHandler
                        .qrCode(this.owner.paymentPayload)
                }
                4 -> {
                    this.owner.status = "Redirect"
                    this.owner.paymentHandler
                        .redirect(this.owner.paymentPayload)
                }
                else -> {
                    // Any selector outside 0 to 4, negative ones included, lands here and is
                    // labelled 3DS2.
                    this.owner.status = "3DS2"
                    this.owner.paymentHandler
                        .threeDs2(this.owner.paymentPayload)
                }
            }
        } else PaymentHandler(this.owner.requireActivity(), this.owner)
    }
}
