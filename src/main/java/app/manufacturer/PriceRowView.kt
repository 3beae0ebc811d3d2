/*
 * Shows a store badge as a row: its icon, a label and a price line built by formatting the badge's
 * title string with its value. The badge constructor inflates the layout, checks its three child
 * views and fills them; the attribute constructor inflates nothing, so a row made that way stays
 * empty.
 */
package app.manufacturer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.badge.model.StoreBadge
import app.ui.binding.BadgeBinding
import com.app.tgtg.R
import java.text.NumberFormat

class PriceRowView : LinearLayout {

    constructor(context: Context, storeBadge: StoreBadge) : super(context) {
        val viewRoot = LayoutInflater.from(context).inflate(R.layout.price_row_view, this, false)
        addView(viewRoot)
        val iconImage: ImageView? = viewRoot.findViewById(R.id.icon_image)
        val storeText: TextView? = viewRoot.findViewById(R.id.store_text)
        val priceText: TextView? = viewRoot.findViewById(R.id.price_text)
        // Only the first absent view, in icon, store, price order, is named in the thrown
        // exception, so a layout missing several views reports just one.
        if (iconImage == null || storeText == null || priceText == null) {
            val missingId = viewRoot.resources.getResourceName(
                when {
                    iconImage == null -> R.id.icon_image
                    storeText == null -> R.id.store_text
                    priceText == null -> R.id.price_text
                    else -> 0
                }
            )
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            BadgeBinding(viewRoot as ConstraintLayout, iconImage, storeText, priceText, 1)
            iconImage.setImageResource(storeBadge.iconResId())
            storeText.text = storeBadge.label(context)
            // The title is a format string given the locale-grouped value plus "+", so a title of
            // "%s saved" with value 1500 in an English locale reads "1,500+ saved".
            val priceString = resources.getString(storeBadge.title)
            priceText.text = String.format(
                priceString,
                NumberFormat.getInstance().format(storeBadge.value) + "+")
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
