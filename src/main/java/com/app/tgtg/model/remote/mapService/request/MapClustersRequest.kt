package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the item clusters inside the visible map area.
 */
@Serializable
data class MapClustersRequest(
    @SerialName("north_east") val northEast: LatLngInfo? = null,
    @SerialName("south_west") val southWest: LatLngInfo? = null,
    @SerialName("zoom_level") val zoomLevel: Float? = null,
)
