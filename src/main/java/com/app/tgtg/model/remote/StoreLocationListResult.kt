package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * Every business location, for the location picker map.
 */
@Serializable
data class StoreLocationListResult(
    val locations: List<BusinessLocation> = emptyList(),
)
