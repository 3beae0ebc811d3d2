/*
 * Holds the order whose single collection time changed and stays pending until markShown, and it
 * cannot be dismissed. onHide closes the popup window only when one was assigned and is still
 * showing. onShow does nothing.
 */
package app.popup

import android.widget.PopupWindow
import app.ui.binding.MainBinding
import com.app.tgtg.model.remote.brief.BriefOrder

class CollectionTimeChangedPopup(
    val briefOrder: BriefOrder,
) : MainViewPopup()
{
    override val type = AdapterItem.CollectionTimeChangedSingle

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
