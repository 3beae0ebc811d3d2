package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Clusters of the map area and the full items of the points that hold only a few.
 */
@Serializable
data class MapClustersResponse(
    val clusters: List<Clusters>? = null,
    @SerialName("full_detail_items") val fullDetailItems: List<BasicItem>? = null,
    @SerialName("location_detail_items") val locationDetailItems: List<LocationDetailItem>? = null,
)
