package app.ui.storeitems

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverItem

/**
 * Binds a fixed list into one reused ItemView per position; header and footer texts are kept but
 * not read by the shown code.
 */
class StoreItemsAdapter(
    val items: List<DiscoverItem>,
    val headerText: String?,
    val footerText: String?
) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemView = holder.view
        itemView.item = items[position]

        // The items of the last row (two with an even count, one with an odd count) get the wide width
        if (items.size % 2 == 0) {
            itemView.setItemWidth(position == items.size - 1 || position == items.size - 2)
        } else {
            itemView.setItemWidth(position == items.size - 1)
        }
    }

    /**
     * Each holder gets a fresh ItemView, so width and content are set entirely in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = ItemView(parent.context)
        return ItemViewHolder(this, view)
    }
}
