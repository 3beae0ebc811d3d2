package app.favorites

import app.items.ListItemType
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * One row of the favourites list: a single [item], or for an extra row a group of [items].
 */
data class FavoriteItemWrapper(
    val item: BasicItem?,
    val type: ListItemType,
    val items: List<BasicItem>? = null,
) : app.list.AdapterItem {
    /** The row's item (the same as [item]). */
    val data: BasicItem?
        get() = item
}
