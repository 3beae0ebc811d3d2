package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/** A view holding an image that pulses to draw attention. */
class PulseImageBinding(private val rootView: View, val pulseImage: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
