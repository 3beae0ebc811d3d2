package checkout

import app.checkout.ui.OrderActionCallback
import app.checkout.ui.PaymentOptionsFragment
import app.ui2.PaymentSheetFactory
import com.app.tgtg.model.remote.item.response.BasicItem

/** Opens the checkout sheet of the payment options flow for an item. */
object CheckoutDialogFragment {

    /** [fillerType] is the list the item was opened from; [onPaymentCompleted] runs when the sheet closes. */
    fun newInstance(
        item: BasicItem,
        enterFrom: String?,
        returnUrl: String,
        fillerType: String?,
        onPaymentCompleted: OrderActionCallback,
    ): PaymentOptionsFragment = PaymentSheetFactory.newCheckoutDialog(item, enterFrom, returnUrl, fillerType, false, onPaymentCompleted)
}
