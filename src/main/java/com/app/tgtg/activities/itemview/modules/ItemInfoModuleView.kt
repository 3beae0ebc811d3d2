/*
 * Shows an item's headline card: name, price with a struck-through original value, average rating,
 * pickup day and window, and a discount badge. It also builds a spoken summary for accessibility.
 * bind assigns the inherited item property and then runs the setters in a fixed order. Each setter
 * writes only its own views through the binding made in init. discountLabelMapper must be assigned
 * before bind, or the badge stays hidden.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import app.color.ColorResolver
import app.ui.binding.ItemInfoModuleBinding
import itemmodule.ItemInfoClickedCallback
import app.itemview2.ItemLayout
import app.scroll.getItemName
import app.scroll.isItemAvailable
import app.scroll.joinShortTexts
import app.scroll.scaleByDensity
import java.text.DecimalFormat
import app.util.PriceFormatter
import app.util.DateFormatter
import app.util.DiscountLabelMapper

class ItemInfoModuleView(
    context: Context, attrs: AttributeSet?
): ItemLayout(context, attrs) {

    var binding: ItemInfoModuleBinding
    val ivDynamicPricingAnimated: LottieAnimationView

    var discountLabelMapper: DiscountLabelMapper? = null

    init {
        // Passing this as root with attach false makes the layout's root attributes into layout
        // params. addView then attaches the view once.
        val view = LayoutInflater.from(context).inflate(R.layout.item_info_module, this, false)
        addView(view)
        binding = ItemInfoModuleBinding.bind(view)

        // Kept as a direct reference so callers can drive the dynamic-pricing Lottie animation
        // without going through binding.
        ivDynamicPricingAnimated = binding.ivDynamicPricingAnimated
    }

    fun bind(
        item: BasicItem,
        itemInfoClickedCallback: ItemInfoClickedCallback
    ) {
        this.item = item

        setName(item)
        setPrice(item)
        setRating(item)
        setCollectionTime(item)
        setDiscountPercentage(item)

        // Spoken summary of the item for accessibility services
        contentDescription = item.store.storeNameAndBranch + "... " +
            context.getItemName(item) + "... " +
            item.itemTags.joinShortTexts() +
            DateFormatter.formatCollectionTime(context, item.pickupInterval, item.itemState, false) + "... " +
            String.format(
                context.getString(R.string.item_details_availabletemptracking_pricetext_middle),
                PriceFormatter.format(item.information.displayPrice, 1)
            ) + "... " +
            String.format(
                context.getString(R.string.item_details_availabletemptracking_originalpricetext_middle),
                PriceFormatter.format(item.information.displayValue, 1)
            ) + "... "
    }

    private fun setName(item: BasicItem) {
        binding.name.text = context.getItemName(item)
    }

    private fun setPrice(item: BasicItem) {
        binding.apply {
            price.text = PriceFormatter.format(item.information.displayPrice, 1)

            // Despite the name, this holds a color resource: orange when the item is available,
            // grey otherwise.
            val textAppearance: Int = if (item.isItemAvailable()) {
                R.color.orange900
            } else {
                R.color.neutral_grey_45
            }
            val interpolateColor = ColorResolver.getColor(context, textAppearance)

            price.setTextColor(interpolateColor)

            item.information.displayValue.let { value ->
                if (value != null && value.minorUnits != 0L) {
                    tvOldPrice.visibility = View.VISIBLE
                    tvOldPrice.text = PriceFormatter.format(value, 1)
                    // OR-ing keeps existing paint flags, and repeated binds don't change the
                    // result because the flag is already set.
                    tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    tvOldPrice.visibility = View.GONE
                }
            }

        }
    }

    private fun setRating(item: BasicItem) {
        binding.apply {
            if (item.information.averageOverallRating != null) {
                llRating.visibility = View.VISIBLE
                tvNoRating.visibility = View.GONE
                // "#.0" always prints one decimal but no forced leading zero, so 4.0 gives "4.0"
                // and 0.5 gives ".5".
                val decimalFormat = DecimalFormat("#.0")
                rating.text = decimalFormat.format(item.information.averageOverallRating?.rating)
                // The count is wrapped in parentheses, so 12 reviews show as "(12)".
                ratingCount.text = "(${item.information.averageOverallRating?.ratingCount})"
            } else {
                llRating.visibility = View.GONE
                tvNoRating.visibility = View.VISIBLE
            }
        }
    }

    private fun setCollectionTime(item: BasicItem) {
        binding.apply {
            // The whole time block is hidden for unavailable items, but its texts and margins are
            // still updated below.
            timeInfoLayout.isVisible = item.isItemAvailable()

            val params = timeInfoLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Any of these conditions shows the no-slots text. Otherwise intervalStart is known to
            // be non-null, which the !! calls below rely on.
            if (item.itemState == ItemState.INACTIVE_TODAY || item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null) {
                pickupInterval.text = context.getString(R.string.no_slots_text)
                collectText.visibility = View.GONE
                pickupDay.visibility = View.GONE

                // Values are in dp, scaled to pixels. This branch uses a top margin of 8, and the
                // other branch uses 6.
                params.setMargins(
                    16.scaleByDensity(),
                    8.scaleByDensity(),
                    16.scaleByDensity(),
                    0.scaleByDensity()
                )
            } else {
                collectText.visibility = View.VISIBLE
                pickupDay.visibility = View.VISIBLE
                pickupInterval.text = DateFormatter.formatPickupInterval(
                    context, item.pickupInterval, item.itemState, false
                )
                // Checked in order: today, then tomorrow, otherwise a formatted day name.
                pickupDay.text = if (DateFormatter.isToday(item.pickupInterval.intervalStart!!)) {
                    context.getString(R.string.collect_today)
                } else if (DateFormatter.isTomorrow(item.pickupInterval.intervalStart!!)) {
                    context.getString(R.string.collect_tomorrow)
                } else {
                    DateFormatter.formatPickupDay(context, item.pickupInterval.intervalStart!!)
                }

                params.setMargins(
                    16.scaleByDensity(),
                    6.scaleByDensity(),
                    16.scaleByDensity(),
                    0.scaleByDensity()
                )
            }
            // Reassigning the params makes the view pick up the changed margins on the next
            // layout.
            timeInfoLayout.layoutParams = params
        }
    }

    private fun setDiscountPercentage(item: BasicItem) {
        // A missing mapper or a null label hides the badge. orEmpty clears any text left from an
        // earlier bind.
        val discountText = discountLabelMapper?.label(item.information)
        binding.tvDiscountPercentage.isVisible = discountText != null

        binding.tvDiscountPercentage.text = discountText.orEmpty()
    }
}
