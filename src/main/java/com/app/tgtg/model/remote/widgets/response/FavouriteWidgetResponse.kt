package com.app.tgtg.model.remote.widgets.response

import kotlinx.serialization.Serializable

/**
 * Favourites for the home screen widget.
 */
@Serializable
data class FavouriteWidgetResponse(
    val items: List<FavouriteWidgetItem> = emptyList(),
)
