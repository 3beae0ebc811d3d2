package app.ui.binding

import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * Loading, empty and content states of a list screen; the screen shows one at a time.
 */
class StateLayoutBinding(
    private val rootView: View,
    val layout: View,
    val loading: View,
    val empty: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
