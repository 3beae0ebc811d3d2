/*
 * Holds only whether the email is confirmed, stays pending until markShown and is not dismissible.
 * onHide dismisses a popup window that is set and showing, and onShow does nothing.
 */
package app.popup

import android.widget.PopupWindow
import app.ui.binding.MainBinding

class ConfirmEmailPopup(
    val confirmed: Boolean,
) : MainViewPopup()
{
    override val type = AdapterItem.ConfirmEmail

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
