package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.item.requests.Paging
import kotlinx.serialization.Serializable

/**
 * Body of the order history call.
 */
@Serializable
data class ListOrdersRequest(
    val paging: Paging,
)
