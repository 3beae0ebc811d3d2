package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.response.GroupMnuV2
import kotlinx.serialization.Serializable

/**
 * The manufacturer feed: its groups in display order, each a FILL or LIST group of feed elements
 * (items, pairs of items, category carousels).
 */
@Serializable
data class ManufacturerItemsV2Response(
    val groups: List<GroupMnuV2> = emptyList(),
)
