/*
 * Handles Google Pay availability results for several screens. A selector fixed at construction
 * decides how the loosely typed fragment, payload and owner arguments are read. Selector 0 expects
 * an order fragment, payment methods and a list. Selector 1 expects a product fragment, payment
 * methods and an event listener. Selectors 2 and 3 expect a payment or checkout fragment, a
 * configuration factory and a Google Pay configuration. Any other selector expects a manufacture
 * overview fragment, payment methods and a listener. Passing other types makes the casts fail with
 * a ClassCastException.
 */
package app.checkout.ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import app.address.ManufactureOverviewFragment
import app.address.SessionConfig
import app.payment.components.GooglePayConfigurationFactory
import app.util.EventListener
import timber.log.Timber

class PaymentAvailabilityCallback(
    private val fragment: Fragment,
    private val payload: Any?,
    private val owner: Any?,
    private val selector: Int,
) : ComponentAvailableCallback {

    override fun onAvailabilityResult(paymentMethodAvailable: Boolean, paymentMethod: PaymentMethod) {
        when (this.selector) {
            0 -> {
                val orderFragment = this.fragment as OrderFragment
                // If the view model already reports Google Pay as resolved, the result is dropped.
                if (!orderFragment.viewModel.googlePayResolved) {
                    orderFragment.viewModel.onGooglePayAvailability(
                        paymentMethodAvailable,
                        this.payload as PaymentMethods,
                        this.owner as List<*>,
                    )
                }
            }
            1 -> {
                // Payment methods are stored only when Google Pay is available, but the listener
                // hears the result either way.
                if (paymentMethodAvailable) {
                    val u = this.fragment as ProductFragment
                    val paymentMethods = this.payload as PaymentMethods
                    u.viewModel().paymentMethods = paymentMethods
                }
                val eventListener = this.owner as EventListener
                eventListener.onResult(paymentMethodAvailable)
            }
            2 -> {
                val paymentFragment = this.fragment as PaymentFragment
                if (paymentMethodAvailable) {
                    try {
                        val googlePayConfigurationFactory = this.payload as GooglePayConfigurationFactory
                        val configuration = this.owner as GooglePayConfiguration
                        // The new component is stored on the fragment first. It is then read back
                        // and started only if non-null.
                        paymentFragment.googlePayComponent = GooglePayComponent.PROVIDER.get(
                            googlePayConfigurationFactory.fragmentActivity,
                            googlePayConfigurationFactory.paymentMethod,
                            configuration,
                            googlePayConfigurationFactory.callback,
                        )
                        val googlePayComponent = paymentFragment.googlePayComponent
                        if (googlePayComponent != null) {
                            val activity = paymentFragment.requireActivity()
                            // Both Google Pay branches pass this same fixed value along with the
                            // activity.
                            googlePayComponent.startGooglePayScreen(activity, 1245)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        if (paymentFragment.context != null) {
                            Toast.makeText(paymentFragment.requireContext(), R.string.payment_unavailable, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // When Google Pay is unavailable, the fragment shows a message built from two
                    // string resources asking the user to add credit and try again.
                    val sessionConfig = SessionConfig()
                    sessionConfig.setTitle(R.string.add_credit_and_try_again)
                    sessionConfig.setMessage(R.string.add_credit_for_failed_pay)
                    paymentFragment.showMessage(sessionConfig)
                }
            }
            3 -> {
                // Same flow as selector 2, applied to the checkout fragment and its own component
                // field.
                val checkoutFragment = this.fragment as CheckoutFragment
                if (paymentMethodAvailable) {
                    try {
                        val googlePayConfigurationFactory2 = this.payload as GooglePayConfigurationFactory
                        val configuration2 = this.owner as GooglePayConfiguration
                        checkoutFragment.googlePayComponent = GooglePayComponent.PROVIDER.get(
                            googlePayConfigurationFactory2.fragmentActivity,
                            googlePayConfigurationFactory2.paymentMethod,
                            configuration2,
                            googlePayConfigurationFactory2.callback,
                        )
                        val googlePayComponent2 = checkoutFragment.googlePayComponent
                        if (googlePayComponent2 != null) {
                            val activity2 = checkoutFragment.requireActivity()
                            googlePayComponent2.startGooglePayScreen(activity2, 1245)
                        }
                    } catch (e2: Exception) {
                        Timber.e(e2)
                        if (checkoutFragment.context != null) {
                            Toast.makeText(checkoutFragment.requireContext(), R.string.payment_unavailable, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    val sessionConfig2 = SessionConfig()
                    sessionConfig2.setTitle(R.string.add_credit_and_try_again)
                    sessionConfig2.setMessage(R.string.add_credit_for_failed_pay)
                    checkoutFragment.showMessage(sessionConfig2)
                }
            }
            else -> {
                // Mirrors selector 1 for the manufacture overview fragment.
                if (paymentMethodAvailable) {
                    val b = this.fragment as ManufactureOverviewFragment
                    val paymentMethods2 = this.payload as PaymentMethods
                    b.viewModel().paymentMethods = paymentMethods2
                }
                val eventListener2 = this.owner as EventListener
                eventListener2.onResult(paymentMethodAvailable)
            }
        }
    }
}
