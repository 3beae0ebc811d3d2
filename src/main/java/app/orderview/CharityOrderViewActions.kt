package app.orderview

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.charity.CharityDocumentType
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity

/** Actions of the order card that open dialogs or other apps. */

/** What happens when the user asks to cancel the order shown by a card. */
interface OrderCommandCallback {
    fun onCancel(view: CharityOrderView)
}

/** The order screen asks to confirm before cancelling. */
val CharityOrderView.commandCallback: OrderCommandCallback
    get() = object : OrderCommandCallback {
        override fun onCancel(view: CharityOrderView) {
            (view.context as CharityOrderActivity).showConfirmDialog(
                R.string.order_cancel_title,
                R.string.order_cancel_message,
                R.string.order_cancel_confirm,
                view.context.getString(R.string.order_cancel_message),
            )
        }
    }

fun CharityOrderView.showFoodSafetyBottomSheet(text: String) {
    AlertDialog.Builder(context).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
}

fun CharityOrderView.showCollectionInfoDialog() {
    AlertDialog.Builder(context).setMessage(R.string.order_collection_info).setPositiveButton(android.R.string.ok, null).show()
}

fun CharityOrderView.showOrderHelpDialog() {
    AlertDialog.Builder(context).setMessage(R.string.order_help_message).setPositiveButton(android.R.string.ok, null).show()
}

/** Copies the order id (the pickup code when there is no id) for the user. */
fun CharityOrderActivity.copyContent(orderId: String?, pickupCode: String?) {
    (orderId ?: pickupCode)?.let { copyOrderIdToClipboard(it) }
}

/**
 * Opens a charity document of the order: the copy already saved, or downloads it first (the
 * document action of the order card); without an order id the link opens in the browser.
 */
fun CharityOrderActivity.openLinkInSystemBrowser(url: String, documentType: CharityDocumentType, orderId: String?) {
    val card = (0 until binding.listLayout.childCount).map { binding.listLayout.getChildAt(it) }
        .filterIsInstance<CharityOrderView>().firstOrNull()
    if (card == null || orderId == null) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return
    }
    app.shared.UrlClickCallback(card, url, documentType, orderId, 6).execute()
}
