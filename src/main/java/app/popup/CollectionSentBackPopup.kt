/*
 * Tracks a popup about a collection that was sent back, built from an order and a
 * TrackEventListener. It stays pending until markShown and is never dismissible. onHide dismisses
 * the popup window only if one was assigned and is showing, and onShow does nothing.
 */
package app.popup

import android.widget.PopupWindow
import app.home.TrackEventListener
import app.ui.binding.MainBinding
import com.app.tgtg.model.remote.brief.BriefOrder

class CollectionSentBackPopup(
    val briefOrder: BriefOrder,
    val trackEvent: TrackEventListener,
) : MainViewPopup()
{
    override val type = AdapterItem.CollectionSentBack

    /**
     * Nothing in this class assigns this field, so it stays null until it is set from outside.
     */
    var popup: PopupWindow? = null

    private var pending = true
    override val isPending: Boolean get() = pending
    override val isDismissible = false
    override fun markShown()
    {
        pending = false
    }

    override fun onHide(mainViewBinding: MainBinding)
    {
        popup?.let {
            if (it.isShowing)
            {
                it.dismiss()
            }
        }
    }

    override fun onShow(mainViewBinding: MainBinding)
    {
    }
}
