package app.feed

/** The product row of [AddressListAdapter]: an [ItemViewHolder] binding a product item. */
typealias ProductViewHolder = ItemViewHolder
