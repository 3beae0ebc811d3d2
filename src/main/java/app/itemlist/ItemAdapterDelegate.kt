/*
 * Binds one BasicItem into an ItemViewHolder row for a delegate-based adapter. createViewHolder
 * wraps the inflated layout, and onBindViewHolder copies the item into the row's views. Binding
 * reads only the item given at construction, so one delegate instance renders one item. A null
 * item leaves the views as the base bind left them. Many fields are set in both their shown and
 * hidden branches because holders are reused and would otherwise keep a previous item's state.
 * Charity items are bound like any other item first, and then their price, favorite and rating
 * views are hidden.
 */
package app.itemlist

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapterDelegate
import app.common.formatDistance
import app.util.formatPrice
import app.scroll.clearImage
import app.scroll.getItemName
import app.scroll.isItemAvailable
import app.scroll.isNullOrEmpty
import app.scroll.joinShortTexts
import app.scroll.loadImageWithTransform
import app.scroll.loadRestImageWithFallback
import app.scroll.setOnClickHandler
import app.scroll.setVisible
import app.util.DynamicPriceLabeler
import app.util.formatPickupInterval
import app.util.formatPickupTime
import app.util.isToday
import app.util.isTomorrow
import app.util.shouldHighlightPickup
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import java.text.DecimalFormat

/**
 * changeFavorite receives the bound item when the favorite icon is tapped. A null
 * dynamicPriceLabeler means the dynamic price text is always hidden.
 */
class ItemAdapterDelegate(
    val item: BasicItem?,
    private val changeFavorite: (BasicItem) -> Unit,
    private val dynamicPriceLabeler: DynamicPriceLabeler?,
) : BaseAdapterDelegate() {

    override fun getType(): Int = R.id.item

    override fun getLayoutId(): Int = R.layout.item_layout

    override fun createViewHolder(v: View): RecyclerView.ViewHolder = ItemViewHolder(v)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // This is an unchecked cast, so it throws ClassCastException if a holder not built by
        // createViewHolder reaches this method. The base bind runs before any item field is
        // applied.
        val viewHolder = holder as ItemViewHolder
        super.onBindViewHolder(holder, payloads)
        item?.let { item ->

            val tagList: List<ItemTagInfo> = item.itemTags ?: emptyList()

            viewHolder.tagContainer.apply {
                this.tags = tagList
                // The container is hidden for both a null and an empty tag list. In either case it
                // is still given an empty list rather than null.
                visibility = if (item.itemTags?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }

            val coverImageUrl = item.information.coverPicture.currentUrl
            // The cover and the logo are each cleared before their new load is requested, and the
            // logo load falls back to the default placeholder drawable.
            viewHolder.coverImage.clearImage()
            loadRestImageWithFallback(coverImageUrl, viewHolder.coverImage)

            val itemImageUrl = item.logoPicture.currentUrl
            viewHolder.logoImage.apply {
                clearImage()
                loadImageWithTransform(itemImageUrl, this, R.drawable.ic_default_placeholder)
            }

            viewHolder.storeName.apply {
                // Both branches set visibility, so a recycled row that hid the name for a previous
                // item shows it again.
                if (item.store.storeNameAndBranch.isNullOrEmpty()) visibility = View.GONE
                else {
                    text = item.store.storeNameAndBranch
                    visibility = View.VISIBLE
                }
            }

            viewHolder.pickupTime.apply {
                text = viewHolder.view.context.getItemName(item)
                visibility = View.VISIBLE
            }

            val pickupInterval = item.pickupInterval
            val itemState = item.itemState

            viewHolder.pickupInterval.apply {
                visibility = View.VISIBLE
                // The text is chosen in this order. If the item is INACTIVE_TODAY or either
                // interval end is null, it shows check_later. If the start is tomorrow, it uses
                // the tomorrow template; if today, the today template. Any other date gets the
                // full formatPickupInterval text. The !! calls are there because the earlier null
                // check is not smart-cast onto this property read.
                text = if (itemState != ItemState.INACTIVE_TODAY && pickupInterval.intervalStart != null && pickupInterval.intervalEnd != null) {
                    if (pickupInterval.intervalStart!!.isTomorrow()) { // Tomorrow
                        String.format(viewHolder.view.context.getString(R.string.tomorrow), formatPickupTime(viewHolder.view.context, pickupInterval))
                    } else if (pickupInterval.intervalStart!!.isToday()) { // Today
                        String.format(viewHolder.view.context.getString(R.string.today), formatPickupTime(viewHolder.view.context, pickupInterval))
                    } else {
                        formatPickupInterval(viewHolder.view.context, pickupInterval, itemState, true)
                    }
                } else {
                    viewHolder.view.context.getString(R.string.check_later)
                }
                // The colour is decided separately from the text, so even a check_later row turns
                // yellow whenever shouldHighlightPickup is true for its start.
                setTextColor(ContextCompat.getColor(context, if (pickupInterval.intervalStart.shouldHighlightPickup()) R.color.yellow else R.color.colorAccent))
            }

            val displayValue = item.information.displayPrice.formatPrice()
            viewHolder.price.apply {
                text = displayValue
                visibility = View.VISIBLE
                // The price is always made visible here but greyed for unavailable items. The
                // charity block further down may hide it again.
                setTextColor(ContextCompat.getColor(viewHolder.view.context, if (!item.isItemAvailable) R.color.greyText else R.color.colorAccent))
            }

            val itemReserved = item.favorite
            val discountValue = item.information.displayValue
            viewHolder.favoriteIcon.setFavorite(itemReserved, false, false)
            viewHolder.favoriteIcon.visibility = View.VISIBLE

            viewHolder.originalPrice.apply {
                // The struck-through original value appears only when it exists and is nonzero.
                // Example: a displayValue with minorUnits 0 hides the view.
                if (discountValue != null && item.information.displayValue!!.minorUnits != 0L) {
                    text = item.information.displayValue.formatPrice()
                    visibility = View.VISIBLE
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else visibility = View.GONE
            }
            // Unavailable items fade the cover and content to 40% opacity. Available items are
            // reset to full opacity, so a reused row does not stay faded.
            viewHolder.coverImage.alpha = if (item.isItemAvailable) 1.0f else 0.4f
            viewHolder.contentLayout.alpha = if (item.isItemAvailable) 1.0f else 0.4f

            viewHolder.distance.apply {
                text = item.distance.formatDistance()
                // A distance of exactly 0.0 hides the label, even though its text was already set.
                setVisible(item.distance != 0.0)
            }

            val rating = item.information.averageOverallRating
            val dividerStart = viewHolder.ratingDividerStart
            val dividerEnd = viewHolder.ratingDividerEnd
            val ratingText = viewHolder.ratingText
            val ratingIcon = viewHolder.ratingIcon

            // With a rating, the text and icon show, and both dividers show only when the distance
            // is nonzero. The pattern #.0 keeps one decimal and makes the integer digit optional.
            // Example: 4.0 formats as 4.0, but 0.5 formats as .5.
            if (rating != null) {
                ratingText.setVisible(true)
                ratingIcon.setVisible(true)
                dividerStart.setVisible(true)
                dividerEnd.setVisible(true)
                ratingText.text = DecimalFormat("#.0").format(item.information.averageOverallRating?.rating)
                dividerStart.setVisible(item!!.distance != 0.0)
                dividerEnd.setVisible(item!!.distance != 0.0)
            } else {
                ratingText.setVisible(false)
                ratingIcon.setVisible(false)
                dividerStart.setVisible(false)
                dividerEnd.setVisible(false)
            }

            // The handler is registered on every bind and captures the item of this bind, so a tap
            // reports the item currently shown.
            viewHolder.favoriteIcon.setOnClickHandler {
                changeFavorite(item)
            }

            // The spoken description joins store, item name, tags, pickup interval, distance,
            // price and original price with "... " separators. It uses formatPickupInterval with
            // false rather than the today/tomorrow wording of the visible text, and the tags part
            // gets no separator of its own.
            viewHolder.view.contentDescription = viewHolder.view.context.run {
                StringBuilder()
                    .append(item.store.storeNameAndBranch).append("... ")
                    .append(getItemName(item)).append("... ")
                    .append(item.itemTags.joinShortTexts())
                    .append(formatPickupInterval(this, item.pickupInterval, item.itemState, false)).append("... ")
                    .append(item.distance.formatDistance()).append("... ")
                    .append(String.format(getString(R.string.ContentDescription_Price), item.information.displayPrice.formatPrice())).append("... ")
                    .append(String.format(getString(R.string.ContentDescription_OriginalPrice), item.information.displayValue.formatPrice())).append("... ")
                    .toString()
            }

            // This block runs after the rating and price steps, so for charity items its GONE
            // values override whatever those steps chose.
            if (item!!.itemType == ItemType.CHARITY) {
                viewHolder.price.visibility = View.GONE
                viewHolder.originalPrice.visibility = View.GONE
                viewHolder.favoriteIcon.visibility = View.GONE
                viewHolder.ratingIcon.visibility = View.GONE
                viewHolder.ratingText.visibility = View.GONE
                viewHolder.ratingDividerStart.visibility = View.GONE
                viewHolder.ratingDividerEnd.visibility = View.GONE
            }

            // The icon depends only on dynamicPriceInfo, while the text below depends on the
            // labeler's result. The icon can therefore show without any text.
            viewHolder.dynamicPriceIcon.visibility =
                if (item.information.dynamicPriceInfo != null) View.VISIBLE else View.GONE

            viewHolder.dynamicPriceText.apply {
                // A null labeler or a null label both hide the text, and the text is reset to
                // empty so no stale label remains.
                val label = dynamicPriceLabeler?.label(item.information)
                visibility = if (label == null) View.GONE else View.VISIBLE
                text = label.orEmpty()
            }
        }
    }
}
