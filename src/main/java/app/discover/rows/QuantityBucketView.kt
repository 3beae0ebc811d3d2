/*
 * Shows a count row whose text comes from a plural resource, with the number set inside a rounded
 * badge span. A quantity of 1 or more uses the regular plural with that quantity. A quantity of 0
 * or below uses the empty plural with emptyQuantity instead.
 */
package app.discover.rows

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import app.scroll.setOnClickHandler
import app.ui.binding.QuantityBucketBinding
import app.util.RoundedBadgeSpan
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.QuantityRow

class QuantityBucketView(context: Context) : DiscoverRowView(context) {

    /**
     * This class never assigns it, so it must be set before setDiscoverRow runs, or that call
     * throws.
     */
    lateinit var binding: QuantityBucketBinding

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is QuantityRow) return
        val quantity = discoverRow.quantity
        val emptyQuantity = discoverRow.emptyQuantity

        binding.quantityText.text = when {
            quantity >= 1 -> buildQuantitySpan(quantity, R.plurals.discover_bucket_quantity_header, this)
            else -> buildQuantitySpan(
                emptyQuantity,
                R.plurals.discover_bucket_quantity_header_empty,
                this
            )
        }

        setOnClickHandler { }
    }

    companion object {
        // The plural is formatted with "#" around the number; that part gets a badge span.
        fun buildQuantitySpan(
            quantity: Int,
            pluralRes: Int,
            context: QuantityBucketView
        ): SpannableStringBuilder {
            val wildcard = "#"
            val template = context.resources.getQuantityString(
                pluralRes, quantity, wildcard, quantity, wildcard
            )
            // Picks the split piece that holds the number. For example, "You saved #3# bags"
            // splits into "You saved ", "3" and " bags", which yields "3". If no piece holds the
            // number, nothing is appended and the result is empty.
            val number = template.split(wildcard).find { it.contains(quantity.toString()) }
            // Each "#" becomes a space and the ends are trimmed, which gives "You saved  3  bags".
            val formatted = template.replace(wildcard, " ").trim()
            return SpannableStringBuilder().apply {
                number?.let {
                    val index = formatted.indexOf(it)
                    append(formatted)
                    val rounded = RoundedBadgeSpan(context.context)
                    // The span reaches one character past each side of the number so it covers the
                    // padding spaces, clamped to the text. In the example, index is 11, so the
                    // span covers 10 to 13.
                    setSpan(rounded, maxOf(index - 1, 0), minOf(index + it.length + 1, length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
