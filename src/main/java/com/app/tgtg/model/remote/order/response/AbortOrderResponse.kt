package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.Serializable

/**
 * Answer of the abort call.
 */
@Serializable
data class AbortOrderResponse(
    val state: AbortState? = null,
)
