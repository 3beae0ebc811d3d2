package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The loyalty card welcome dialog (loyalty_card_welcome_dialog): a close button, an icon and four
 * texts. variant records which layout built it.
 */
class LoyaltyWelcomeDialogBinding(
    private val rootView: View,
    val closeButton: ImageView,
    val iconImage: ImageView,
    val container: View,
    val labelText: TextView,
    val titleText: TextView,
    val messageText: TextView,
    val captionText: TextView,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
