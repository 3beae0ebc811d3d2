package itemrows

import com.app.tgtg.model.remote.item.response.BasicItem

/** One item row of a list: its [item] and what a tap on its favourite icon does. */
class ItemRowBinder(
    val item: BasicItem,
    val onFavoriteClick: (BasicItem) -> Unit,
)
