package databinding

import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * Search screen with its tabs and the intro banner above them.
 */
class SearchTabsBinding(
    private val rootView: View,
    val introBanner: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
