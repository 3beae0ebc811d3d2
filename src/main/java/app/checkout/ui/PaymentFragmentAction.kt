/*
 * Callback for CheckoutFragment that, by index, builds a payment presenter, runs one kind of
 * payment through the lazily created presenter, or leaves checkout for the main screen. Each
 * payment branch first records a label in fragment.paymentType, then passes fragment.args to the
 * matching presenter call and returns that call's result.
 */
package app.checkout.ui

import B7.PaymentPresenter
import app.util.Destination
import app.util.MainActivityLauncher

class PaymentFragmentAction(
    private val fragment: CheckoutFragment,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when(index) {
            0 -> {
                val activity = fragment.requireActivity()
                return PaymentPresenter(activity, fragment)
            }
            1 -> {
                fragment.paymentType = "Await"
                return fragment.presenterLazy.value.awaitPayment(fragment.args)
            }
            2 -> {
                val activity = fragment.requireActivity()
                // Index 2 opens the main activity on the discover destination with clearTask set.
                // It returns Unit because there is no presenter result.
                val launcher = MainActivityLauncher(activity)
                launcher.destination = Destination.DISCOVER
                launcher.clearTask = true
                launcher.launch()
                return Unit
            }
            3 -> {
                fragment.paymentType = "QRcode"
                val presenter = fragment.presenterLazy.value
                val args = fragment.args
                return presenter.qrCodePayment(args)
            }
            4 -> {
                fragment.paymentType = "Redirect"
                return fragment.presenterLazy.value.redirectPayment(fragment.args)
            }
            else -> {
                // Any index outside 0 to 4 takes this path, so both 5 and -1 call threeDS2Payment.
                fragment.paymentType = "3DS2"
                return fragment.presenterLazy.value.threeDS2Payment(fragment.args)
            }
        }
    }
}
