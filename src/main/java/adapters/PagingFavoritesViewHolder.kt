package adapters

import androidx.recyclerview.widget.RecyclerView

/** The holder type of the paging favourites adapters ([app.list.PagingFavoritesAdapter]): any row holder. */
typealias PagingFavoritesViewHolder = RecyclerView.ViewHolder
