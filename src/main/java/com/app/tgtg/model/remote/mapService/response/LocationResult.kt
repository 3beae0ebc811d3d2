package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

/**
 * A place found by a location search or lookup.
 */
@Serializable
data class LocationResult(
    val address: String? = null,
    val location: LatLngInfo? = null,
)
