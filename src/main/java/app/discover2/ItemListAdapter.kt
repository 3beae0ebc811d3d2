/*
 * Backs a discover list made of placeholder and store item rows. submitList replaces the rows and
 * lets DiffUtil emit per-row changes. getItemViewType picks a layout id for each row, and
 * onCreateViewHolder turns that id into the matching view. Each holder keeps this adapter, so its
 * clicks reach the listeners stored here.
 */
package app.discover2

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.scroll.scaleByDensity
import app.ui.storeitems.ItemView
import app.util.DiscountLabelMapper
import com.app.tgtg.R
import app.discover.DiscoverItem
import discoveritems.PlaceholderItem
import com.app.tgtg.model.remote.item.response.BasicItem
import v1.EventListener

class ItemListAdapter(private val discountLabelMapper: DiscountLabelMapper) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<DiscoverItem>()

    /**
     * Both are set by submitList. Reading either one before the first call throws.
     */
    lateinit var displayType: String
    lateinit var fillerType: String

    var itemClickListener: EventListener? = null
    var favoriteClickListener: EventListener? = null

    /** Gets favourite clicks on the rows, with the row's item ([favoriteClickListener] as a listener). */
    val favoriteListener: FavoriteClickListener?
        get() = favoriteClickListener?.let { listener -> FavoriteClickListener { item -> listener.onEvent(item) } }

    fun interface FavoriteClickListener {
        fun onFavoriteClick(item: BasicItem)
    }

    /**
     * A null list leaves the rows as they are, although both type fields are still updated.
     */
    fun submitList(displayType: String, newItems: List<DiscoverItem>?, fillerType: String) {
        this.displayType = displayType
        this.fillerType = fillerType
        newItems?.let {
            val newList = ArrayList(it)
            if (newList.isEmpty()) {
                // Two placeholders stand in for an empty list
                newList.add(PlaceholderItem(true))
                newList.add(PlaceholderItem(false))
            }

            // The diff is computed against the old rows before they are replaced. It is dispatched
            // only once items holds the new rows, so the adapter's counts match what the
            // notifications describe.
            DiffUtil.calculateDiff(ItemDiffCallback(items, newList)).let { diffResults ->
                items.clear()
                items.addAll(newList)
                diffResults.dispatchUpdatesTo(this)
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view types, so onCreateViewHolder can switch on them.
        return if (items[position] is PlaceholderItem) R.layout.item_placeholder else R.layout.store_item_row
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).discoverItemView.apply {
            item = items[position]
            // Only ItemView rows get the divider, title, minimum height and width adjustments.
            // Other views just receive their item.
            if (this is ItemView) {
                binding.apply {
                    bottomDivider.isVisible = true
                    titleText.isVisible = true
                    infoLayout.minimumHeight = 84.scaleByDensity
                }

                // Items in the last row of the three-column grid
                if (items.size % 3 == 0) {
                    setItemWidth(position == items.size - 1 || position == items.size - 2|| position == items.size - 3)
                } else if (items.size % 3 == 2) {
                    setItemWidth(position == items.size - 1 || position == items.size - 2)
                } else {
                    setItemWidth(position == items.size - 1)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(this, when (viewType) {
            R.layout.item_placeholder -> PlaceholderItemView(parent.context)
            // Store rows get the adapter's discount label mapper, and unmatched view types fall
            // back to the same kind of row.
            R.layout.store_item_row -> DiscoverBasicItemRow(parent.context).apply { discountLabelMapper = this@ItemListAdapter.discountLabelMapper }
            2131558874 -> ItemView(parent.context)
            else -> DiscoverBasicItemRow(parent.context).apply { discountLabelMapper = this@ItemListAdapter.discountLabelMapper }
        })
}
