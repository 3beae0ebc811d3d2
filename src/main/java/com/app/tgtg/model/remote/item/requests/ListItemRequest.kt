package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the item list and count calls: items around origin within radius km.
 */
@Serializable
data class ListItemRequest(
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    @SerialName("favorites_only") val favoritesOnly: Boolean = false,
    val paging: Paging? = null,
    @SerialName("hidden_only") val hiddenOnly: Boolean = false,
)
