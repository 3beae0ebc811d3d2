package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A business location shown on the location picker map.
 */
@Serializable
data class BusinessLocation(
    @SerialName("store_id") val storeId: String? = null,
    val location: LatLngInfo? = null,
)
