package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of items; with a request that expands its radius, the items found only in the wider
 * radius come in [itemsExpandedRadius].
 */
@Serializable
data class ListItemResponse(
    val items: List<BasicItem> = emptyList(),
    @SerialName("items_expanded_radius") val itemsExpandedRadius: List<BasicItem> = emptyList(),
)
