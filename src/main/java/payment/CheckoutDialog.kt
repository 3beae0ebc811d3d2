package payment

import app.checkout.ui.OrderActionCallback
import app.checkout.ui.PaymentOptionsFragment
import app.ui2.PaymentSheetFactory
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Opens the checkout sheet of the payment options flow in its different starting points; every
 * sheet is shown by the caller under the tag "CHECKOUT".
 */
object CheckoutDialog {

    /** The sheet for buying [item]; [onDismissed] runs when it closes. */
    fun forItem(item: BasicItem, enterFrom: String?, returnUrl: String, fillerType: String?, onDismissed: () -> Unit): PaymentOptionsFragment =
        PaymentSheetFactory.newCheckoutDialog(item, enterFrom, returnUrl, fillerType, false, OrderActionCallback { onDismissed() })

    /** The sheet that continues a checkout; [resume] keeps a payment that was started. */
    fun forCheckout(item: BasicItem, enterFrom: String?, returnUrl: String, resume: Boolean): PaymentOptionsFragment =
        if (resume) PaymentSheetFactory.newReturnDialog(item, enterFrom, returnUrl, null) else PaymentSheetFactory.newCancelDialog(item, enterFrom, returnUrl, true)

    /** The sheet after the user gave up the payment. */
    fun forSummary(item: BasicItem, enterFrom: String?): PaymentOptionsFragment =
        PaymentSheetFactory.newAbortedDialog(item, enterFrom)

    /** The sheet when no payment method could be used. */
    fun forPaymentSelection(item: BasicItem, enterFrom: String?, returnUrl: String): PaymentOptionsFragment =
        PaymentSheetFactory.newNoProviderDialog(item, enterFrom, returnUrl)
}
