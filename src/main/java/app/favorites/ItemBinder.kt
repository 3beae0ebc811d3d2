/*
 * Fills one product row from an Item. bind() reads only the item and writes text, colours, images
 * and visibility into the binding's views. It then sends row taps and heart taps to the
 * FavoriteItemListener. Optional parts (subtitle, tags, struck-through value, distance, rating,
 * dynamic-pricing icon, discount) are shown in one branch and hidden in the other. Availability
 * sets the price colour and dims the cover and details. The optional DiscountLabelMapper decides
 * the discount label.
 */
package app.favorites

import app.util.DateFormatter
import app.util.DiscountLabelMapper
import app.scroll.clearImage
import app.scroll.loadRestImageWithFallback
import app.scroll.loadImage
import app.scroll.isNullOrEmpty
import app.scroll.getItemName
import app.scroll.setVisible
import app.scroll.isItemAvailable
import app.scroll.joinShortTexts
import app.scroll.setOnClickHandler
import app.ui.binding.ProductItemBaseBinding
import app.util.PriceFormatter
import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import app.color.ColorResolver
import java.text.DecimalFormat

class ItemBinder(
    private val item: Item,
    private val itemBinding: ProductItemBaseBinding,
    private val itemChangedCallback: FavoriteItemListener,
    private val discountFormatter: DiscountLabelMapper?
) {
    fun bind() {

        // Each image view is cleared before its new URL is loaded: the cover goes through
        // loadRestImageWithFallback and the logo through loadImage.
        clearImage(itemBinding.ivStoreCoverImage)
        loadRestImageWithFallback(
            item.information.coverPicture.currentUrl,
            itemBinding.ivStoreCoverImage
        )
        clearImage(itemBinding.ivStoreLogo)
        loadImage(
            item.logoPicture.currentUrl,
            itemBinding.ivStoreLogo,
        )

        // A null or empty store name and branch hides the subtitle; otherwise the subtitle shows
        // that text.
        if (item.store.storeNameAndBranch.isNullOrEmpty()) {
            itemBinding.subtitleText.visibility = View.GONE
        } else {
            itemBinding.subtitleText.text = item.store.storeNameAndBranch
            itemBinding.subtitleText.visibility = View.VISIBLE
        }

        val context = itemBinding.root.context
        itemBinding.descriptionText.text = getItemName(context, item)
        itemBinding.descriptionText.visibility = View.VISIBLE

        val pickupInterval = item.pickupInterval
        val itemState = item.itemState

        itemBinding.distanceText.visibility = View.VISIBLE

        // The cases are tried in order. If the item is inactive today or lacks a start or an end,
        // the row shows the sold-out label. A start today or tomorrow fills the matching template
        // with the pickup time. Anything else goes to formatPickupInterval. The ?.let(...) == true
        // checks turn a null start into false, but the first case has already caught that.
        // Example: an active item whose start is tomorrow reaches the third branch.
        val text = if (itemState == ItemState.INACTIVE_TODAY || pickupInterval.intervalStart == null || pickupInterval.intervalEnd == null) {
            context.getString(R.string.lbl_sold_out)
        } else if (pickupInterval.intervalStart?.let { DateFormatter.isToday(it) } == true) {
            String.format(
                context.getString(R.string.lbl_collect_within_00002),
                DateFormatter.formatPickupTime(context, pickupInterval)
            )
        } else if (pickupInterval.intervalStart?.let { DateFormatter.isTomorrow(it) } == true) {
            String.format(
                context.getString(R.string.lbl_collect_within_00003),
                DateFormatter.formatPickupTime(context, pickupInterval)
            )
        } else {
            DateFormatter.formatPickupInterval(context, pickupInterval, itemState, true)
        }

        itemBinding.distanceText.text = text
        // The pickup text uses R.color.error_61BC30 when shouldHighlight accepts the start, and
        // R.color.color_393F48 otherwise.
        val colorRes =
            if (DateFormatter.shouldHighlight(pickupInterval.intervalStart)) {
                R.color.error_61BC30
            } else {
                R.color.color_393F48
            }
        itemBinding.distanceText.setTextColor(ColorResolver.getColor(itemBinding.distanceText.context, colorRes))

        val displayPrice = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        itemBinding.priceText.text = displayPrice

        // The price colour follows isItemAvailable: color_393F48 when the item is available,
        // color_F22743 when it is not. The same test sets the dimming below.
        val priceColorRes = if (isItemAvailable(item)) {
            R.color.color_393F48
        } else {
            R.color.color_F22743
        }
        itemBinding.priceText.setTextColor(ColorResolver.getColor(context, priceColorRes))


        itemBinding.favIcon.setFavorite(
            item.favorite,
            false,
            false
        )
        // A null tag list is passed as empty. The visibility test treats null and empty alike, so
        // both hide the tag view.
        val tags = item.itemTags ?: emptyList()
        itemBinding.cvTags.setTags(tags)
        itemBinding.cvTags.visibility =
            if (item.itemTags?.isNotEmpty() == true) View.VISIBLE else View.GONE


        // The value is shown struck through only when it exists and its minorUnits are non-zero. A
        // value of 0 minor units hides the view.
        if (item.information.displayValue != null && item.information.displayValue!!.minorUnits != 0L) {
            itemBinding.ratingText.text =
                PriceFormatter.formatPrice(item.information.displayValue, 1)
            itemBinding.ratingText.paintFlags = itemBinding.ratingText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            itemBinding.ratingText.visibility = View.VISIBLE
        } else {
            itemBinding.ratingText.visibility = View.GONE
        }

        // Unavailable items draw the cover and the details at 0.4 alpha; available items draw them
        // at full opacity.
        itemBinding.ivStoreCoverImage.alpha = if (isItemAvailable(item)) 1F else 0.4F
        itemBinding.detailsLayout.alpha = if (isItemAvailable(item)) 1F else 0.4F

        // The distance text is always set, but a distance of exactly 0.0 hides the view.
        val distanceText = PriceFormatter.formatDistance(item.distance)
        itemBinding.distance.text = distanceText
        if (item.distance == 0.0) {
            setVisible(itemBinding.distance, false)
        } else {
            setVisible(itemBinding.distance, true)
        }

        val averageOverallRating = item.information.averageOverallRating

        // When a rating exists, the rating text, icon, separator and space are shown first. The
        // separator and space are then decided again by the distance check below.
        if (averageOverallRating != null) {
            setVisible(itemBinding.itemRating, true)
            setVisible(itemBinding.ratingIcon, true)
            setVisible(itemBinding.distanceSeparator, true)
            setVisible(itemBinding.space, true)
            // "#.0" keeps one decimal place and drops a zero integer part: 4.0 gives "4.0" and 0.5
            // gives ".5". The !! reads the value that was just checked for null.
            itemBinding.itemRating.text = DecimalFormat("#.0").format(item.information.averageOverallRating!!.rating)
            // no separator when there is no distance to show
            if (item.distance == 0.0) {
                setVisible(itemBinding.distanceSeparator, false)
                setVisible(itemBinding.space, false)
            } else {
                setVisible(itemBinding.distanceSeparator, true)
                setVisible(itemBinding.space, true)
            }
        } else {
            // Without a rating, the separator and space are hidden whatever the distance is.
            setVisible(itemBinding.itemRating, false)
            setVisible(itemBinding.ratingIcon, false)
            setVisible(itemBinding.distanceSeparator, false)
            setVisible(itemBinding.space, false)

        }


        // A heart tap always reports onFavoriteRemoved, whatever item.favorite was when the row
        // was bound.
        setOnClickHandler(itemBinding.favIcon) {
            itemChangedCallback.onFavoriteRemoved(item)
        }



        // The spoken description joins store, name, tags, pickup interval (formatted with false),
        // distance, price and value with "... " separators. It includes the value even when the
        // struck-through view is hidden.
        itemBinding.root.contentDescription =
            "${item.store.storeNameAndBranch}... ${getItemName(context, item)}... ${
                joinShortTexts(
                    item.itemTags
                )
            }${
                DateFormatter.formatPickupInterval(
                    context,
                    item.pickupInterval,
                    item.itemState,
                    false
                )
            }... ${PriceFormatter.formatDistance(item.distance)}... ${
                String.format(
                    context.getString(R.string.price_formatter_00003),
                    PriceFormatter.formatPrice(item.information.displayPrice, 1)
                )
            }... ${
                String.format(
                    context.getString(R.string.price_formatter_00002),
                    PriceFormatter.formatPrice(item.information.displayValue, 1)
                )
            }... "
        // A tap on the row itself goes to onItemClick, while the heart has its own handler above.
        itemBinding.root.setOnClickListener {
            itemChangedCallback.onItemClick(item)
        }

        val dynamicPriceInfo = item.information.dynamicPriceInfo

        // The dynamic-pricing icon shows exactly when dynamicPriceInfo is non-null.
        itemBinding.dynamicPricingImageView.isVisible = dynamicPriceInfo != null

        // If there is no formatter, or it maps the information to null, the label is hidden and
        // its text becomes an empty string through orEmpty.
        val discount = discountFormatter?.map(item.information)
        itemBinding.tvDiscountPercentage.isVisible = discount != null
        itemBinding.tvDiscountPercentage.text = discount.orEmpty()
    }
}
