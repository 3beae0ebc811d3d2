package com.app.tgtg.model.remote.mapService.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A free-text location search.
 */
@Serializable
data class LocationRequest(
    val query: String,
    @SerialName("language_code") val languageCode: String? = null,
)
