/*
 * Adapts a mixed list of store preview entries to two row layouts. getItemViewType maps SeltaRia
 * to 0 and MagicBag to 1, and onCreateViewHolder turns those numbers back into InfoBinder and
 * MagicBagViewHolder, so the two methods must stay in step. items is filled from outside, by
 * StorePreviewFragment, which calls notifyDataSetChanged afterwards. Each MagicBag bind rescans
 * the whole list to decide where the sold-out header goes.
 */
package app.sollerel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemAdapter
import app.manufacturer.DiscoverActionLambda
import app.util.PriceFormatter
import app.scroll.clearImage
import app.scroll.getItemActivityClass
import app.scroll.getItemName
import app.scroll.getStatusText
import app.scroll.isItemAvailable
import app.scroll.isNullOrEmpty
import app.scroll.loadImage
import app.ui.binding.ItemRowBinding
import app.ui.binding.RecyclerCardBinding
import app.util.DateFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.ItemState

class StoreItemsAdapter(val activity: FragmentActivity, val storeId: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first access and then changed in place by its callers; the adapter never replaces
     * it.
     */
    val items: ArrayList<StorePreviewItemWrapper> by lazy { ArrayList() }

    /**
     * Index of the first MagicBag whose item is not available, or -1 when there is none; it is
     * rewritten on every MagicBag bind.
     */
    private var magicBagPosition = -1

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is SeltaRia -> 0
        is MagicBag -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InfoBinder) {
            // The cast holds because type 0 holders are only created for SeltaRia entries.
            val list = (items[position] as SeltaRia).list

            // Each bind builds a new ItemAdapter for the nested list. A click on the icon uses
            // only the first item, and does nothing when the list is empty.
            holder.binding.run {
                btnBrowseBucket.isVisible = false
                iconView.setOnClickListener { list.firstOrNull()?.let { app.di.ActivityNavigator.consumeRedeemCode(it.getItemActivityClass(), holder.adapter.activity, it.information.itemId.value) } }
                recyclerView.adapter = ItemAdapter(list, DiscoverActionLambda(holder.adapter, 15))
            }
        } else if (holder is MagicBagViewHolder) {
            val basicItem = (items[position] as MagicBag).item
            holder.item = basicItem

            holder.binding.run {
                // Holders are recycled, so the old image is cleared first; otherwise a row with no
                // cover URL would keep the previous row's picture.
                logo.clearImage()

                if (basicItem.information.coverPicture.currentUrl.isNullOrEmpty()) {
                    logo.setImageResource(android.R.color.transparent)
                } else {
                    loadImage(basicItem.information.coverPicture.currentUrl, logo)
                }
                // The header starts hidden on every bind and is shown again only by the two
                // position checks below. Without this reset, a recycled row could keep an old
                // header.
                titleText.isVisible = false
                itemView.isVisible = true
                priceText.run {
                    // priceText shows the item name and statusText shows the formatted price; the
                    // two names do not match what they display.
                    text = holder.itemView.context.getItemName(basicItem)
                    isVisible = true
                }
                val pickupText = DateFormatter.format(holder.itemView.context, basicItem.pickupInterval, basicItem.itemState, false)
                // SOLD_OUT and SALES_ENDED show the status text in place of the pickup time, which
                // has been formatted anyway.
                subtitleText.text = if (basicItem.itemState == ItemState.SOLD_OUT || basicItem.itemState == ItemState.SALES_ENDED) {
                    holder.adapter.activity.getStatusText(basicItem)
                } else {
                    pickupText
                }
                statusText.text = PriceFormatter.format(basicItem.information.displayPrice)

                if (isItemAvailable(basicItem)) {
                    priceText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorText))
                    statusText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorSerious))

                    // The available header is shown only when the very first entry is an available
                    // MagicBag.
                    if (position == 0) {
                        titleText.run {
                            isVisible = true
                            text = context.getString(R.string.store_preview_items_available)
                        }
                    }
                } else {
                    priceText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorDisabled))
                    statusText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorDisabled))
                }

                // On the last row the binding's itemView view is hidden.
                if (position == holder.adapter.items.size - 1) {
                    itemView.isVisible = false
                }

                // Example: for [available, available, unavailable, unavailable] this gives 2, so
                // only the third row gets the sold-out header. When every item is available it is
                // -1, which no position can match.
                holder.adapter.magicBagPosition = holder.adapter.items.indexOfFirst { it is MagicBag && !isItemAvailable(it.item) }
                if (position == holder.adapter.magicBagPosition) {
                    titleText.run {
                        isVisible = true
                        text = context.getString(R.string.store_preview_items_sold_out)
                    }
                }

                holder.itemView.setOnClickListener(holder)

                // Counts above 5 are shown as "5+": 7 gives "5+" and 3 gives "3".
                val showXItemsLeft =
                    basicItem.itemState == ItemState.AVAILABLE || basicItem.itemState == ItemState.FEW_LEFT
                val xItemsLeft = ItemTagInfo(
                    "X_ITEMS_LEFT", holder.adapter.activity.resources.getString(
                        R.string.container_item_items_left,
                        if (basicItem.itemsAvailable > 5) "5+" else basicItem.itemsAvailable.toString()
                    )
                )
                // The X_ITEMS_LEFT tag is used only when itemTags is null. An empty, non-null list
                // gives no tags, yet the view stays visible if the state is AVAILABLE or FEW_LEFT.
                cvTags.tags = basicItem.itemTags ?: listOf(xItemsLeft)
                cvTags.isVisible = (!basicItem.itemTags.isNullOrEmpty() || showXItemsLeft)
            }
        }
    }

    /**
     * Any view type other than 0 or 1 throws ClassNotFoundException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> InfoBinder(this, LayoutInflater.from(parent.context), RecyclerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        1 -> MagicBagViewHolder(this, ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> throw ClassNotFoundException("Type not supported")
    }
}
