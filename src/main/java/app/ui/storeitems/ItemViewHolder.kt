package app.ui.storeitems

import androidx.recyclerview.widget.RecyclerView

/** Holds one [ItemView] of a [StoreItemsAdapter]. */
class ItemViewHolder(val adapter: StoreItemsAdapter, val view: ItemView) : RecyclerView.ViewHolder(view)
