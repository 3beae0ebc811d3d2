package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

/**
 * Body of the recommendations call.
 */
@Serializable
data class RecommendationsListRequest(
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    val paging: Paging? = null,
)
