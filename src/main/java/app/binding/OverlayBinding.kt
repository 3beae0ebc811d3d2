package app.binding

import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * A dimming overlay laid over a screen.
 */
class OverlayBinding(
    private val rootView: View,
    val overlay: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
