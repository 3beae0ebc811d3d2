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
)
