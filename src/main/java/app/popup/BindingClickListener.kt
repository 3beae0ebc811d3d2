/*
 * Forwards clicks to the owning popup's onHide with the given binding; every actionIndex value
 * leads to the same call.
 */
package app.popup

import android.view.View
import app.ui.binding.MainBinding

class BindingClickListener(
    private val owner: ReceiptsReadyPopup,
    private val binding: MainBinding,
    private val actionIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> owner.onHide(binding)
            else -> owner.onHide(binding)
        }
    }
}
