/*
 * Carries no data of its own; it stays pending until markShown and cannot be dismissed. onHide
 * dismisses the popup window if it is set and showing, while onShow leaves the view untouched.
 */
package app.popup

import android.widget.PopupWindow
import app.ui.binding.MainBinding

class CollectionTimesChangedPopup : MainViewPopup()
{
    override val type = AdapterItem.CollectionTimesChanged

    /**
     * Nothing in this class assigns this field, so onHide does nothing until a window is set from
     * outside.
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
