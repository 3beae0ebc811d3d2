package app.favorites

import app.list.ItemViewHolder
import app.ui.binding.FavoriteItemBaseBinding

/** Base of the holders binding one flash-sale row; keeps the row's [binding] for its updaters. */
abstract class FlashSaleItemBaseViewHolder(
    val binding: FavoriteItemBaseBinding,
    listener: FavoriteItemListener,
) : ItemViewHolder(binding, listener)
