package app.itemview

import com.app.tgtg.model.remote.item.response.BasicItem

/** Whether the item is one of the user's favourites, under the accessor name [FavoriteToggler] calls. */
fun BasicItem.getFavorite(): Boolean = favorite
