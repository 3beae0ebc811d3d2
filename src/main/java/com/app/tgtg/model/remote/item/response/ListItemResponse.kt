package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/**
 * One page of items.
 */
@Serializable
data class ListItemResponse(
    val items: List<BasicItem> = emptyList(),
)
