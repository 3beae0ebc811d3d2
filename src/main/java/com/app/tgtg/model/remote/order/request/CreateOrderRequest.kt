package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the legacy create-order call.
 */
@Serializable
data class CreateOrderRequest(
    @SerialName("item_count") val itemCount: Int,
)
