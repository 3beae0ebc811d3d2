package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.CancelOrderState
import kotlinx.serialization.Serializable

/**
 * Answer of the cancel call.
 */
@Serializable
data class CancelOrderResponse(
    val state: CancelOrderState? = null,
)
