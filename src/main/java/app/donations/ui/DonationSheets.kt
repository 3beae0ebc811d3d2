package app.donations.ui

import app.checkout.ui.LegacyPaymentFragmentTags
import app.checkout.ui.OrderActionCallback
import app.checkout.ui.PaymentOptionsFragment
import app.ui2.PaymentSheetFactory
import com.app.tgtg.model.remote.item.response.BasicItem

/** The payment options checkout sheet for [item]; [callback] is told when it closes. */
fun PaymentSheetFactory.createPaymentOptionsSheet(
    item: BasicItem,
    enterFrom: String?,
    returnUrl: String,
    fillerType: String? = null,
    callback: OrderActionCallback,
): PaymentOptionsFragment = newCheckoutDialog(item, enterFrom, returnUrl, fillerType, false, callback)

/** The older checkout sheet for [item]. */
fun PaymentSheetFactory.createLegacyPaymentSheet(
    item: BasicItem,
    enterFrom: String?,
    returnUrl: String,
    fillerType: String?,
): LegacyPaymentFragmentTags = newReturnSheet(item, enterFrom, returnUrl, fillerType)
