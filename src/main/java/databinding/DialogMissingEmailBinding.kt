package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Dialog telling the user an e-mail address is needed: two buttons, a title and a message.
 */
class DialogMissingEmailBinding(
    private val rootView: View,
    val positiveButton: Button,
    val negativeButton: Button,
    val container: FrameLayout,
    val titleText: TextView,
    val messageText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
