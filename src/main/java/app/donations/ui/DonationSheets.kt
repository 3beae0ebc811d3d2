package app.donations.ui

import app.checkout.ui.OrderFragment
import payment.LegacyCheckoutDialog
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

/**
 * The older checkout sheet for [item]: the item checkout sheet, which for a donation (enter_from
 * "donation") starts at picking the amount.
 */
fun PaymentSheetFactory.createLegacyPaymentSheet(
    item: BasicItem,
    enterFrom: String?,
    returnUrl: String,
    fillerType: String?,
): OrderFragment = LegacyCheckoutDialog.forItem(item, enterFrom, returnUrl, fillerType)
