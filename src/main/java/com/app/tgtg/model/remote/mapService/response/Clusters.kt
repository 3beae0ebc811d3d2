package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Items grouped at one map point.
 */
@Serializable
data class Clusters(
    val location: LatLngInfo,
    @SerialName("item_count") val itemCount: Int = 0,
)
