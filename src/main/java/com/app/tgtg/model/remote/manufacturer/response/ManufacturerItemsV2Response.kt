package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.Serializable

/**
 * The manufacturer feed: its items in display order.
 */
@Serializable
data class ManufacturerItemsV2Response(
    val items: List<BasicItem> = emptyList(),
)
