/*
 * Provides a full-width card that inflates a QuantityBucketBinding layout, plus static helpers
 * that turn a plural string resource into text with the count wrapped in a RoundedBadgeSpan. The
 * resource is formatted with "#" markers around the count; these are used to find the count and
 * are then replaced by spaces that give the badge padding. The countdown helper only delegates to
 * the referral text builder.
 */
package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.QuantityBucketBinding
import androidx.cardview.widget.CardView as BaseCardView
import app.tracking.EventTrackingManager
import app.util.RoundedBadgeSpan

class UserReferralCardView(context: Context, attributeSet: AttributeSet?) :
    BaseCardView(context, attributeSet, STYLE) {

    /**
     * Must be assigned before first use, since reading a lateinit property earlier throws.
     */
    lateinit var eventTrackingManager: EventTrackingManager

    /**
     * Assigned in init, so it is ready as soon as the card is constructed.
     */
    var binding: QuantityBucketBinding

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is applied.
         */
        private const val STYLE = 0

        // The "#" markers surround the count; the badge span covers the count and its padding spaces
        @JvmStatic
        fun buildReferralText(position: Int, contentId: Int, referralView: UserReferralCardView): SpannableStringBuilder {
            // position both picks the plural form and fills the middle argument, so a resource
            // formatting as "#3# days left" yields exactly that string.
            val resText = referralView.resources.getQuantityString(contentId, position, "#", position, "#")
            val textParts = resText.split("#")
            // For "#3# days left" the parts are "", "3" and " days left", and the part holding "3"
            // is chosen.
            val flexStyled = textParts.firstOrNull() { it.contains(position.toString()) }
            // Markers become spaces, so the example becomes "3  days left" after trimming.
            val plainText = resText.replace("#", " ").trim()
            val builder = SpannableStringBuilder()
            if (flexStyled != null) {
                // In the example the count starts at 0, so the span runs from max(-1, 0) = 0 to 2
                // and covers "3 "; the clamps keep the span inside the text when trimming removed
                // a padding space.
                val flexStart = plainText.indexOf(flexStyled)
                builder.append(plainText)
                builder.setSpan(
                    RoundedBadgeSpan(referralView.context),
                    maxOf(flexStart - 1, 0),
                    minOf(flexStart + flexStyled.length + 1, builder.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // When no part contains the count, the builder is returned empty.
            return builder
        }

        /** The referral countdown text ([buildReferralText]) for [count] days or hours. */
        @JvmStatic
        fun formatCountdown(count: Int, contentId: Int, referralView: UserReferralCardView): SpannableStringBuilder =
            buildReferralText(count, contentId, referralView)
    }

    init {
        // attachToRoot is true, so the inflated views become children of this card.
        binding = QuantityBucketBinding.inflate(LayoutInflater.from(context), this, true)
        // The card carries RecyclerView params from the start, full width with content height, so
        // it can be added to a list as it is.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }
}
