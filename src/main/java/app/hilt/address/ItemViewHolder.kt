/*
 * Base holder that lets the adapter bind any row with the shared selection flag.
 */
package app.hilt.address

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: ListRow, itemSelected: Boolean)
}
