/*
 * Feeds a fixed list of DiscoverItem into a RecyclerView, building every row as a
 * DiscoverBasicItemRow and binding by assigning the item at that position.
 */
package app.itemview2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover2.DiscoverBasicItemRow
import app.discover.DiscoverItem
import app.util.DiscountLabelMapper

class ItemAdapter(
    data: List<DiscoverItem>,
    private val discountLabelMapper: DiscountLabelMapper?,
    val onItemClick: ((DiscoverItem) -> Unit)?
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Keeps the list reference passed in, so count and binding read it directly and later changes
     * to it need an adapter notify call to appear.
     */
    val items = data

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.discoverItemView.item = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = DiscoverBasicItemRow(parent.context)
        // A null mapper leaves the row's own discountLabelMapper untouched.
        discountLabelMapper?.let { v.discountLabelMapper = it }
        return ItemViewHolder(this, v)
    }
}
