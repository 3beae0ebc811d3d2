package app.checkout.ui

import android.os.Bundle
import app.model.id.ItemId
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.SatispayPayload

/**
 * The payment sheet of the older checkout, shown under the tag "LegacyPaymentFragment". It runs
 * the payment like [PaymentFragment].
 */
class CheckoutFragment : PaymentFragment() {

    fun startLegacyPayment(paymentProvider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        handlePaymentAction(paymentProvider, action, payload)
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
