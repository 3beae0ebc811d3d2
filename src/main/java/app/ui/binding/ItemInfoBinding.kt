package app.ui.binding

import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * An item's info row with the button that opens its explanation.
 */
class ItemInfoBinding(
    private val rootView: View,
    val rootLayout: View,
    val info: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
