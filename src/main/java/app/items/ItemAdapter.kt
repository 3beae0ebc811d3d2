/*
 * Makes one code-built text row per entry of a fixed item list and fills it with the item's name
 * on bind.
 */
package app.items

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.BasicItem

/** A horizontal list of items by name; tapping one hands it to [onItemClick]. */
class ItemAdapter(
    private val items: List<BasicItem>,
    private val onItemClick: (Any?) -> Any?,
) : RecyclerView.Adapter<ItemAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        // Padding is 24 pixels on each side, not density-independent units.
        textView.setPadding(24, 24, 24, 24)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = item.information.name
        // Set anew on each bind, so a recycled row hands over its current item.
        holder.textView.setOnClickListener { onItemClick(item) }
    }
}
