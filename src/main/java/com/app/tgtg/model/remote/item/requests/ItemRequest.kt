package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

/**
 * Body of the item call; origin lets the server compute the distance.
 */
@Serializable
data class ItemRequest(
    val origin: LatLngInfo? = null,
)
