/*
 * Shows one store item as a card in a horizontal list and sets its width. Setting item fills the
 * inflated row binding with the picture, distance, store name, item name, pickup text, price,
 * colours and tags, then builds a spoken summary on itemContainer. The companion holds state
 * shared by every card: the tablet check made in the first init, and the wide width cached per
 * orientation. setItemWidth reads that tablet check, so it can run only after an ItemView has been
 * constructed.
 */
package app.ui.storeitems

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import app.color.ColorResolver
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import app.util.ContextUtils
import app.ui.binding.ItemRowBinding
import app.util.DateFormatter
import app.discover2.BaseItemView
import app.discover.DiscoverItem
import app.scroll.clearImage
import app.scroll.getItemName
import app.scroll.getStatusText
import app.scroll.isItemAvailable
import app.scroll.isNullOrEmpty
import app.scroll.loadImage
import app.scroll.scaleByDensity
import app.util.PriceFormatter
import app.ui.main.WidthCalculator

class ItemView(context: Context) : BaseItemView(context, null, 0) {

    /**
     * Inflated and attached to this view during construction, so every child view exists before
     * init and the item setter use it.
     */
    val binding = ItemRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // itemContainer is the view that later gets the spoken summary; the setter reaches it with
        // a safe call, so a null result only skips the summary.
        itemContainer = findViewById<View>(2131362153)

        // Decided once for all items: no telephony or a large smallest width counts as a tablet
        if (isTabletDevice == null) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val isPhone = telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
            val hasSmallestWidthLarge = context.resources.getBoolean(R.bool.has_smallest_width_large)
            isTabletDevice = !isPhone || hasSmallestWidthLarge
        }
    }

    private fun setTags(item: BasicItem) {
        // A highlighted item keeps the tag row visible even when it has no tags of its own.
        val isItemHighlighted = item.itemState == ItemState.AVAILABLE || item.itemState == ItemState.FEW_LEFT
        // Counts above five collapse, e.g. 7 gives "5+" and 3 gives "3".
        val quantityPlaceholder = if (item.itemsAvailable > 5) "5+" else item.itemsAvailable.toString()
        val availableTag = ItemTagInfo("X_ITEMS_LEFT", context.getString(R.string.list_filter_item_title, quantityPlaceholder))

        val itemTags = item.itemTags
        // The count tag is used only when the item has no tag list at all; an empty list is kept
        // as it is.
        val tags = itemTags ?: listOf(availableTag)

        with(binding.cvTags) {
            this.tags = tags
            visibility = if ((itemTags == null || itemTags.isEmpty()) && !isItemHighlighted) View.GONE else View.VISIBLE
        }
    }

    override var item: DiscoverItem?
        get() = super.item
        set(value) {
            super.item = value
            // The setter requires an Item; a null or any other DiscoverItem makes this cast throw
            // after super.item has already been set.
            val item = value as Item
            with(binding) {
                // Cleared first so a reused card does not keep the previous item's picture.
                logo.clearImage()

                if (item.information.coverPicture.currentUrl.isNullOrEmpty()) {
                    logo.setImageResource(android.R.color.transparent)
                } else {
                    loadImage(item.information.coverPicture.currentUrl, logo)
                }

                val distanceString = PriceFormatter.formatDistance(item.distance)
                titleText.text = distanceString

                subtitleText.text = item.store.storeNameAndBranch

                val itemNameString = context.getItemName(item)
                priceText.text = itemNameString
                priceText.visibility = View.VISIBLE

                var pickupIntervalString: CharSequence = DateFormatter.formatPickupInterval(context, item.pickupInterval, item.itemState, false)
                // Sold-out and ended items show their status text instead of a pickup time.
                if (item.itemState == ItemState.SOLD_OUT || item.itemState == ItemState.SALES_ENDED) {
                    pickupIntervalString = context.getStatusText(item)
                }
                infoText.text = pickupIntervalString

                val displayPrice = item.information.displayPrice
                val formattedPrice = PriceFormatter.formatPrice(displayPrice, 1)
                priceValueText.text = formattedPrice

                // Available items get a grey name and a green price; any other state gives both
                // the same dimmed colour.
                if (item.isItemAvailable) {
                    priceText.setTextColor(ColorResolver.resolveColor(context, R.color.bb_gray))
                    priceValueText.setTextColor(ColorResolver.resolveColor(context, R.color.tgtg_green))
                } else {
                    priceText.setTextColor(ColorResolver.resolveColor(context, R.color.black_54))
                    priceValueText.setTextColor(ColorResolver.resolveColor(context, R.color.black_54))
                }

                setTags(item)

                // Spoken summary of the card for accessibility
                itemContainer?.apply {
                    val ariaLabelStoreName = "${item.store.storeNameAndBranch}... "
                    val ariaLabelItemName = "${context.getItemName(item)}... "
                    // Counts 1 to 4 are read out as the number and 5 or more as "5+", e.g. 3 gives
                    // "3... "; an unavailable item or a zero count gives "-... ".
                    val ariaLabelAvailableItems = "${if (item.isItemAvailable && item.itemsAvailable != 0) {
                        if (item.itemsAvailable in 1 until 5) item.itemsAvailable.toString() else "5+"
                    } else {
                        "-"
                    }}... "
                    // Unlike infoText, the spoken pickup part always uses the formatted interval,
                    // even for sold-out or ended items.
                    val ariaLabelPickupInterval = "${DateFormatter.formatPickupInterval(context, item.pickupInterval, item.itemState, false)}... "
                    val ariaLabelDistance = "${PriceFormatter.formatDistance(item.distance)}... "
                    val ariaLabelPrice = "${PriceFormatter.formatPrice(item.information.displayPrice, 1)}... "

                    contentDescription = ariaLabelStoreName + ariaLabelItemName + ariaLabelAvailableItems + ariaLabelPickupInterval + ariaLabelDistance + ariaLabelPrice
                }
            }
        }

    fun setItemWidth(fill: Boolean) {
        // The context must unwrap to an Activity, because its window and resources give the screen
        // size; any other context makes this cast throw.
        val activity = ContextUtils.unwrapContext(context) as Activity
        // Non-null once any ItemView's init has run. The wide width is used only for last-row
        // cards on devices that are not tablets; every other card gets the calculator's width.
        val mediumWidth = fill && !isTabletDevice!!
        val width = if (mediumWidth) {
            val orientation = activity.resources.configuration.orientation
            if (cachedWidth == UNSET_WIDTH || cachedOrientation != orientation) {
                val point = Point()
                activity.windowManager.defaultDisplay.getSize(point)
                // Screen width minus four 8dp margins, e.g. 1080 px at density 3 gives 1080 - 96 =
                // 984; cached per orientation and refreshed on rotation.
                cachedWidth = point.x - (4 * 8).scaleByDensity()
                cachedOrientation = orientation
            }
            cachedWidth
        } else {
            widthCalculator.calculateWidth(activity)
        }

        // The params are assigned back so the new width takes effect.
        val layoutParams = binding.clItem.layoutParams
        layoutParams.width = width
        binding.clItem.layoutParams = layoutParams
    }

    companion object {
        /**
         * Null until the first ItemView is constructed, then kept for all later cards.
         */
        var isTabletDevice: Boolean? = null
        private val widthCalculator = WidthCalculator(7, 0)
        var cachedSize = -1

        /* Screen width minus the side margins, computed once for all wide items */
        var cachedWidth = UNSET_WIDTH
        /**
         * Paired with cachedWidth; a change in orientation makes the width be measured again.
         */
        private var cachedOrientation = Configuration.ORIENTATION_UNDEFINED
        private const val UNSET_WIDTH = -1
    }
}
