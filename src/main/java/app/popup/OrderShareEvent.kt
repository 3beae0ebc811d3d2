package app.popup

import android.widget.PopupWindow
import app.home.TrackEventListener
import app.ui.binding.MainBinding
import com.app.tgtg.model.remote.brief.BriefOrder

/**
 * Popup about an active order, shared or own; tapping it opens the order. The PopupWindow is
 * assigned from outside and may be null.
 */
class OrderShareEvent(
    val briefOrder: BriefOrder,
    val trackEvent: TrackEventListener? = null,
    callback: (() -> Any?)? = null,
) : MainViewPopup() {
    override val type = AdapterItem.ActiveOrderBannerAndPopup

    var popup: PopupWindow? = null

    /** Run when the popup's action is taken; set from outside and may be null. */
    var callback: (() -> Any?)? = callback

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
