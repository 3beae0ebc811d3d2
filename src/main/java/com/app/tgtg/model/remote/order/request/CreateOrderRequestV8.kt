package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the create-order call; itemOrigin tells where in the app the item was opened.
 */
@Serializable
data class CreateOrderRequestV8(
    @SerialName("item_count") val itemCount: Int,
    @SerialName("item_origin") val itemOrigin: String? = null,
)
