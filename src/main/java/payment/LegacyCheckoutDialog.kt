package payment

import android.os.Bundle
import app.checkout.ui.LegacyPaymentFragmentTags
import app.checkout.ui.OrderFragment
import app.ui2.PaymentSheetFactory
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Opens the checkout sheet of the older flow in its different starting points; every sheet is
 * shown by the caller under the tag "CHECKOUT".
 */
object LegacyCheckoutDialog {

    /** The checkout sheet for buying [item]: quantity, price, allergens, payment method, pay. */
    fun forItem(item: BasicItem, enterFrom: String?, returnUrl: String, fillerType: String?): OrderFragment =
        OrderFragment().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putParcelable("item", item)
                putString("enter_from", enterFrom)
                putString("return_url", returnUrl)
                putString("fillerType", fillerType)
            }
        }

    fun forCheckout(item: BasicItem, enterFrom: String?, returnUrl: String, resume: Boolean): LegacyPaymentFragmentTags =
        if (resume) PaymentSheetFactory.newReturnSheet(item, enterFrom, returnUrl, null) else PaymentSheetFactory.newCancelSheet(item, enterFrom, returnUrl, true)

    fun forSummary(item: BasicItem, enterFrom: String?, returnUrl: String): LegacyPaymentFragmentTags =
        PaymentSheetFactory.newAbortedSheet(item, enterFrom, returnUrl)

    fun forPaymentSelection(item: BasicItem, enterFrom: String?, returnUrl: String): LegacyPaymentFragmentTags =
        PaymentSheetFactory.newNoProviderSheet(item, enterFrom, returnUrl)
}
