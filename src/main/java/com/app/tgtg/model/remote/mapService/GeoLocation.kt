package com.app.tgtg.model.remote.mapService

import kotlinx.serialization.Serializable

/**
 * A point to look up an address for.
 */
@Serializable
data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
)
