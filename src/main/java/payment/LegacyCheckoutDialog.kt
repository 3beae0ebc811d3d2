package payment

import app.checkout.ui.LegacyPaymentFragmentTags
import app.ui2.PaymentSheetFactory
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Opens the checkout sheet of the older flow in its different starting points; every sheet is
 * shown by the caller under the tag "CHECKOUT".
 */
object LegacyCheckoutDialog {

    fun forItem(item: BasicItem, enterFrom: String?, returnUrl: String, fillerType: String?): LegacyPaymentFragmentTags =
        PaymentSheetFactory.newReturnSheet(item, enterFrom, returnUrl, fillerType)

    fun forCheckout(item: BasicItem, enterFrom: String?, returnUrl: String, resume: Boolean): LegacyPaymentFragmentTags =
        if (resume) PaymentSheetFactory.newReturnSheet(item, enterFrom, returnUrl, null) else PaymentSheetFactory.newCancelSheet(item, enterFrom, returnUrl, true)

    fun forSummary(item: BasicItem, enterFrom: String?, returnUrl: String): LegacyPaymentFragmentTags =
        PaymentSheetFactory.newAbortedSheet(item, enterFrom, returnUrl)

    fun forPaymentSelection(item: BasicItem, enterFrom: String?, returnUrl: String): LegacyPaymentFragmentTags =
        PaymentSheetFactory.newNoProviderSheet(item, enterFrom, returnUrl)
}
