package checkout

import app.checkout.ui.LegacyPaymentFragmentTags
import app.ui2.PaymentSheetFactory
import com.app.tgtg.model.remote.item.response.BasicItem

/** Opens the checkout sheet of the older flow for an item. */
object LegacyCheckoutDialogFragment {

    fun newInstance(item: BasicItem, enterFrom: String?, returnUrl: String, fillerType: String?): LegacyPaymentFragmentTags =
        PaymentSheetFactory.newReturnSheet(item, enterFrom, returnUrl, fillerType)
}
