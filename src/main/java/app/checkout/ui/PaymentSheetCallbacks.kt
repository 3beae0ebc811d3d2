package app.checkout.ui

import androidx.biometric.BiometricPrompt
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.ui.core.AdyenComponentView
import app.payment.components.GooglePayConfigurationFactory
import app.payment2.GeneralErrorEvent
import app.payment2.PaymentErrorEvent
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import session.PaymentSession

/**
 * Takes what the shopper entered in a payment component of the sheet [host]; [kind] names the
 * component (1 MB WAY, 2 Bancontact, 3 card, 4 Cash App Pay, 5 BLIK, 6 Google Pay, 7 iDEAL). The
 * payment data is authorised for the sheet's order; a component's error goes to the sheet.
 */
class PaymentComponentCallback(private val host: CheckoutFragment, private val kind: Int) : ComponentCallback {
    private val paymentType: PaymentType
        get() = when (kind) {
            1 -> PaymentType.MBWAY
            2 -> PaymentType.BCMCCARD
            4 -> PaymentType.CASH_APP_PAY
            5 -> PaymentType.BLIK
            6 -> PaymentType.GOOGLEPAY
            7 -> PaymentType.IDEAL
            else -> PaymentType.CREDITCARD
        }

    override fun onSubmit(paymentData: String) {
        host.authorize(AuthorizationPayload(paymentData = paymentData, paymentType = paymentType.name))
    }

    override fun onError(error: Throwable) {
        host.paymentViewModel().sendEvent(PaymentErrorEvent(error))
    }
}

/**
 * Whether Google Pay can pay on this phone: if so its component, built by [factory] under
 * [configuration], is shown on the sheet [host]; if not the sheet shows the general error.
 */
class ComponentAvailabilityCallback(
    private val host: CheckoutFragment,
    private val factory: GooglePayConfigurationFactory,
    private val configuration: GooglePayConfiguration,
    private val kind: Int,
) : ComponentAvailableCallback {
    override fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod) {
        if (!host.isAdded) return
        if (!isAvailable) return host.paymentViewModel().sendEvent(GeneralErrorEvent)
        host.setPaymentTitle(PaymentType.GOOGLEPAY.titleResId)
        (host.binding!!.adyenComponentView as AdyenComponentView).attach(factory.create(configuration), host.viewLifecycleOwner)
        host.showAdyenComponent()
    }
}

/**
 * The shopper's biometric confirmation of the saved card [paymentMethods] on the sheet [host]:
 * confirmed, the card pays with the secret kept for it; failed or declined, the sheet asks what
 * next (the "biometrics failed" dialog).
 */
class BiometricAuthCallback(
    private val host: CheckoutFragment,
    private val paymentMethods: PaymentMethods,
    private val kind: Int,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        host.paymentViewModel().continuePayment(paymentMethods)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        host.paymentViewModel().onBiometricsFailed(paymentMethods, errString.toString())
    }
}

/** The OK button of the sheet's general error: the sheet closes and its payment session ends. */
class DialogButtonAction(private val host: CheckoutFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (host.isAdded) host.dismissAllowingStateLoss()
        PaymentSession.end()
        return null
    }
}
