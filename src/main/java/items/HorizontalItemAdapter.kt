package items

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item

/** Horizontal list of [items]; a tap hands the item to [onItemClick]; [itemsListener] is told about shown items. */
class HorizontalItemAdapter(
    private val items: List<Item>,
    private val itemsListener: ((Item) -> Unit)?,
    private val onItemClick: (Item) -> Unit,
) : RecyclerView.Adapter<HorizontalItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.information.name
        holder.text.setOnClickListener { onItemClick(item) }
        itemsListener?.invoke(item)
    }

    override fun getItemCount(): Int = items.size

    /** One item card. */
    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
