package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

/**
 * A map point whose items are known only by their location (shown as a partial-detail marker).
 */
@Serializable
data class LocationDetailItem(
    val location: LatLngInfo,
)
