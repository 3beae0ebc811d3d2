package app.ui.binding

import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * A phone number input: the country prefix and the number.
 */
class PhoneInputBinding(
    private val rootView: View,
    val prefixInput: View,
    val numberInput: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
