/*
 * Feeds a RecyclerView a mixed list of header and province rows. getItemViewType maps headers to 0
 * and items to itemViewType, and onCreateViewHolder matches those same values to create the right
 * holder. selectItem changes the province objects inside the list passed in, sets the shared
 * itemSelected flag that every bind reads, and then rebinds all rows.
 */
package app.hilt.address

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.DataBindingBase
import app.manufacturer.ItemSelectedCallback
import app.ui.binding.ItemStatusBaseBinding
import app.ui.binding.LabelBaseBinding

class SelectAdapter constructor(
    listWithHeaders: ArrayList<ListRow>,
    itemSelectedCallback: ItemSelectedCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: List<ListRow> = listWithHeaders
    val itemSelectedCallback: ProvinceCallback = itemSelectedCallback
    /**
     * onCreateViewHolder matches on this same value, so the two must stay equal.
     */
    val itemViewType = 1
    var itemSelected: Boolean = false

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            ListViewType.ITEM -> itemViewType
            ListViewType.HEADER -> 0
        }
    }

    /**
     * The cast holds because onCreateViewHolder only returns ItemViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ItemViewHolder).bind(items[position], itemSelected)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = DataBindingBase.inflateBinding(
                    LayoutInflater.from(parent.context), R.layout.label_base, null, false, null
                ) as LabelBaseBinding
                return HeaderViewHolder(binding)
            }
            itemViewType -> {
                val binding = DataBindingBase.inflateBinding(
                    LayoutInflater.from(parent.context), R.layout.item_status_base, null, false, null) as
                    ItemStatusBaseBinding
                return ProvinceViewHolder(binding, itemSelectedCallback)
            }
            else -> throw IllegalStateException("viewType not set".toString())
        }
    }

    /**
     * For example, with province A selected, selectItem("B") clears A, marks B, and sets
     * itemSelected to true.
     */
    fun selectItem(newSelected: String) {
        items.filter{ it.province?.selected == true }
            .forEach { row ->
                row.province?.selected = false
            }
        // first throws NoSuchElementException when no code matches. By then the earlier selections
        // are already cleared, but the flag is not set and nothing is refreshed.
        val itemToSelect = items.first { newSelected == it.province?.code }
        itemToSelect.province?.selected = true
        itemSelected = true
        // A full refresh is needed because itemSelected changes the styling of every selected row,
        // not just one.
        this.notifyDataSetChanged()
    }
}
