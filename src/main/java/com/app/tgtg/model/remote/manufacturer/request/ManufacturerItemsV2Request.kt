package com.app.tgtg.model.remote.manufacturer.request

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.Paging
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the manufacturer feed call; an empty searchQuery asks for the plain feed.
 */
@Serializable
data class ManufacturerItemsV2Request(
    @SerialName("search_query") val searchQuery: String = "",
    val origin: LatLngInfo? = null,
    val paging: Paging? = null,
)
