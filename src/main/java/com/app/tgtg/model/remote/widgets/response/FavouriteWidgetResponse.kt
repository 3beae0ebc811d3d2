package com.app.tgtg.model.remote.widgets.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Favourites for the home screen widget: the favourites with something to pick up, the server's
 * time of the answer and how many favourites the user has in all.
 */
@Serializable
data class FavouriteWidgetResponse(
    val items: List<FavouriteWidgetItem>? = emptyList(),
    @SerialName("current_time") val currentTime: String? = null,
    @SerialName("no_of_favourites") val noOfFavourites: Int = 0,
)
