package databinding

import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * The hidden stores screen's code input.
 */
class ActivityHiddenStoresBinding(
    private val rootView: View,
    val codeInput: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
