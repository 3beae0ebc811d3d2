package app.discover.rows

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.ButtonRowBinding
import com.app.tgtg.R
import com.google.android.material.card.MaterialCardView

/**
 * Views of the notify card row (DiscoverBucketView): a header with an animation and the card's
 * title, a close icon, a description and the dynamic pricing link.
 */
class DiscoverBucketBinding(
    val root: MaterialCardView,
    headerBinding: ButtonRowBinding,
    val actionButton: AppCompatImageView,
    val titleText: AppCompatTextView,
    val tvDescription: AppCompatTextView,
) {
    /** The header; its text view shows the card's title. */
    class Header(val tvTitle: View)

    val header = Header(headerBinding.messageText)

    val tvDynamicPricingLink: TextView = root.requireViewById(R.id.tvDynamicPricingLink)
}
