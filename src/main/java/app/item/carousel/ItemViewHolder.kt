/*
 * Fills the two halves of a paired item row from base items. bind picks a half by slot and shows
 * or hides it depending on whether an item is given. It then loads the cover and brand images,
 * sets the name, prices and click handler, and dims the half when the item has no stock. Each
 * bound root view is recorded in viewsById under the item's id, so a lookup by id finds the view
 * last bound to it.
 */
package app.item.carousel

import android.graphics.Paint
import android.view.View
import app.badge.ui.ScreenContentLambda
import app.info.ItemChangedCallback
import app.util.formatPrice
import app.scroll.clearImage
import app.scroll.loadImageWithTransform
import app.scroll.loadRestImageWithFallback
import app.ui.binding.PairedItemBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2

class ItemViewHolder(
    item: BaseItemMnuV2?,
    otherItem: BaseItemMnuV2?,
    val itemBinding: PairedItemBinding,
    callback: ItemChangedCallback?,
) {
    val itemChangedCallback = callback
    val viewsById = mutableMapOf<String, View>()

    /**
     * Slot 0 fills the first half and slot 1 the second. Any other value falls back to the first
     * half.
     */
    fun bind(slot: Int, item: BaseItemMnuV2?) {
        val itemBinding = when (slot) {
            0 -> itemBinding.firstItem
            1 -> itemBinding.secondItem
            else -> itemBinding.firstItem
        }
        itemBinding.root.apply {
            if (item != null) {
                visibility = View.VISIBLE
                val imgUrl = item.coverPicture?.currentUrl
                itemBinding.ivStoreCoverImage.apply {
                    // Clearing first means the previous image does not stay while the new URL,
                    // which may be null, loads.
                    clearImage(this)
                    loadRestImageWithFallback(imgUrl, this)
                }
                // A missing or empty name falls back to a string resource. Without a context, the
                // name becomes empty.
                val name = context?.let {
                    if (item.itemName.isNullOrEmpty()) {
                        it.getString(R.string.st_store_offer_item_name)
                    } else item.itemName!!
                } ?: ""
                itemBinding.itemName.text = name
                itemBinding.itemPrice.text = item.itemPrice.formatPrice(1)
                // The map entry is keyed by the item's id, so binding another item with the same
                // id replaces the earlier view.
                item.itemId.let {
                    setOnClickListener { itemChangedCallback?.onItemClicked(item) }
                    viewsById[it] = this
                }
                itemBinding.composeView.apply {
                    setContent {
                        ScreenContentLambda(item)
                    }
                }
                // A missing value, or one of zero minor units, hides the struck-through original
                // price.
                if (item.itemValue == null || item.itemValue!!
                        .minorUnits == 0L
                ) {
                    itemBinding.itemValue.visibility = View.GONE
                } else {
                    itemBinding.itemValue.visibility = View.VISIBLE
                    itemBinding.itemValue.text =
                        item.itemValue?.formatPrice(1)
                    // The flag is OR-ed in, so repeated binds keep it without changing other paint
                    // flags.
                    itemBinding.itemValue.paintFlags =
                        itemBinding.itemValue.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                // Out-of-stock items are shown dimmed.
                itemBinding.ivStoreCoverImage.alpha = if (isInStock(item)) 1.0f else 0.4f
                itemBinding.itemValue.alpha = if (isInStock(item)) 1.0f else 0.4f
                itemBinding.itemPrice.alpha = if (isInStock(item)) 1.0f else 0.4f
                itemBinding.itemName.alpha = if (isInStock(item)) 1.0f else 0.4f
                item.manufacturerItemProperties.brand
                    ?.let { brand ->
                        itemBinding.ivBrandLogo.apply {
                            // A brand without a logo URL hides the logo, as a missing brand does.
                            visibility = View.GONE
                            brand.brandLogo?.currentUrl
                                ?.let { brandUrl ->
                                    visibility = View.VISIBLE
                                    loadImageWithTransform(
                                        brandUrl,
                                        this,
                                        R.drawable.ic_image_default
                                    )
                                }
                        }
                    }
                    ?: run {
                        itemBinding.ivBrandLogo.visibility = View.GONE
                    }

            } else {
                // INVISIBLE rather than GONE keeps the empty half's space in the layout.
                visibility = View.INVISIBLE
            }
        }


    }

    companion object {
        /**
         * Only a strictly positive stock counts as in stock. Zero gives the 0.4 alpha in bind.
         */
        fun isInStock(baseItemMnuV2: BaseItemMnuV2) = baseItemMnuV2.availableStock > 0
    }
}
