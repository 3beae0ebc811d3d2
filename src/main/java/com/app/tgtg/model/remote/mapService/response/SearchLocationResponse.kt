package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

/**
 * Places matching a location search.
 */
@Serializable
data class SearchLocationResponse(
    val results: List<LocationResult> = emptyList(),
)
