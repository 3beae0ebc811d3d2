package checkout

import com.app.tgtg.model.remote.item.response.BasicItem

/** A screen that opens the checkout sheets of an item; [source] says where the user started. */
interface CheckoutListener {
    fun openCheckout(item: BasicItem, source: String?, resume: Boolean)

    fun openCheckoutSummary(item: BasicItem, source: String?)

    fun openPaymentSelection(item: BasicItem, source: String?)
}
