package databinding

import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * The manufacturer item screen's reserve button.
 */
class ActivityManufacturerItemDetailsBinding(
    private val rootView: View,
    val reserveButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
