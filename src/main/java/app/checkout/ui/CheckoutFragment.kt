package app.checkout.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.checkout2.AuthorizePaymentContinuation
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.components.core.action.Threeds2Action
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.coroutines.launch
import payment.PaymentHandler
import app.model.id.ItemId
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.SatispayPayload

/**
 * The payment sheet of the older checkout, shown under the tag "LegacyPaymentFragment". It runs
 * the payment like [PaymentFragment], and also the steps the payment provider asks of the shopper
 * (waiting for a payment app, a QR code, the bank's page, a 3DS2 challenge) through
 * [CheckoutActionDispatcher] and its [PaymentHandler].
 */
class CheckoutFragment : PaymentFragment() {

    /** The provider's step under way: "Await", "QRcode", "Redirect" or "3DS2". */
    var status: String? = null

    /** The provider's action the step runs. */
    var paymentPayload: Action? = null

    /** The provider of the payment whose step runs. */
    private var paymentProvider: PaymentProvider = PaymentProvider.ADYEN

    /** Runs the provider's steps on this sheet (built by [CheckoutActionDispatcher] 0). */
    val paymentHandler: PaymentHandler by lazy { CheckoutActionDispatcher(this, 0).invoke() as PaymentHandler }

    fun startLegacyPayment(paymentProvider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        handlePaymentAction(paymentProvider, action, payload)
    }

    /**
     * Runs the step [action] of the provider by its kind; a step no component here runs (Satispay's
     * payload, an unknown kind) ends the payment as cancelled.
     */
    override fun handlePaymentAction(paymentProvider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        val selector = when {
            action is QrCodeAction -> 3
            action is RedirectAction -> 4
            action is Threeds2Action -> 5
            action?.type == "await" -> 1
            else -> return onCancelled()
        }
        this.paymentProvider = paymentProvider
        paymentPayload = action
        CheckoutActionDispatcher(this, selector).invoke()
    }

    /**
     * The result of the shopper's step ([AuthorizationPayloadConsumer]) is submitted as the
     * payment's additional authorisation, which polls the payment again until it settles.
     */
    fun submitAuthorization(authorizationPayload: AuthorizationPayload) {
        val paymentId = viewModel.savedStateHandle.get<String>("paymentId") ?: return onCancelled()
        lifecycleScope.launch {
            AuthorizePaymentContinuation(viewModel, paymentId, paymentProvider, authorizationPayload).run()
        }
    }

    /** Closing the sheet (false) ends its payment as cancelled. */
    fun updateSheet(open: Boolean) {
        if (!open) onCancelled()
    }

    /** Leaving the checkout closes the sheet. */
    fun finishCheckout() = updateSheet(false)

    companion object {
        /** A sheet that resumes the payment with [selectedPaymentMethod] after a redirect. */
        fun newInstance(
            selectedPaymentMethod: PaymentMethods?,
            returnUrl: String,
            isDonation: Boolean,
            itemId: String,
            hasBeenRedirected: Boolean,
        ): CheckoutFragment = CheckoutFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selectedPaymentMethod", selectedPaymentMethod)
                putBoolean("resumePaymentFlow", true)
                putBoolean("isDonation", isDonation)
                putString("returnUrl", returnUrl)
                putParcelable("itemId", ItemId(itemId))
                putBoolean("hasBeenRedirected", hasBeenRedirected)
            }
        }
    }
}
