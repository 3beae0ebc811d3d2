package app.favorites

/** Base of the holders binding one favourite product row: the paging list's item holder. */
typealias FavoriteItemBaseViewHolder = app.list.ItemViewHolder
