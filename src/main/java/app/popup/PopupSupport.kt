package app.popup

import android.view.View
import app.ui.binding.MainBinding
import popup.PopupType

/** How the ready-orders popup is shown: the main screen's pending popup type. */
typealias BaseOrderView = PopupType

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** The second part of the ready-orders popup is shown when more than one order is ready. */
val ReceiptsReadyPopup.isPopupEnabled: Boolean
    get() = receiptsReadyForPickup.size > 1

/** Hides the alert banner the same way as when the popup is hidden. */
fun ReceiptsReadyPopup.hideAlertBanner(mainViewBinding: MainBinding) = onHide(mainViewBinding)
