package app.popup

import android.widget.PopupWindow
import app.ui.binding.MainBinding

/**
 * Popup for several orders that were cancelled or changed hands. The PopupWindow is assigned from
 * outside and may be null.
 */
class CollectionSharePopup : MainViewPopup() {
    override val type = AdapterItem.CollectionsChanged

    var popup: PopupWindow? = null

    private var pending = true
    override val isPending: Boolean get() = pending
    override val isDismissible = true

    override fun markShown() {
        pending = false
    }

    override fun onHide(mainViewBinding: MainBinding) {
        popup?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onShow(mainViewBinding: MainBinding) {
    }
}
