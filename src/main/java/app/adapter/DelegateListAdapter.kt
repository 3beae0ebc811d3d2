package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of [BaseAdapterDelegate] rows: each row picks its view type,
 * layout and holder. The bound row is kept as the item view's tag, so a click listener set on the
 * adapter ([onRowClick]) gets it back.
 */
open class DelegateListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows, in display order. */
    val rows = ArrayList<BaseAdapterDelegate>()

    /** Set on every row view; the row is the view's tag. */
    var onRowClick: android.view.View.OnClickListener? = null

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = rows.first { it.getType() == viewType }
        val view = LayoutInflater.from(parent.context).inflate(row.getLayoutId(), parent, false)
        return row.createViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        holder.itemView.tag = row
        holder.itemView.setOnClickListener(onRowClick)
        row.onBindViewHolder(holder, emptyList())
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView.tag as? BaseAdapterDelegate)?.onViewRecycled(holder)
        super.onViewRecycled(holder)
    }
}
