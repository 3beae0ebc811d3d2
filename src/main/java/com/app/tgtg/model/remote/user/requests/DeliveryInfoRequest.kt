/*
 * Request body naming one item by its ItemId, which ItemIdSerializer encodes under the "item_id"
 * key.
 */
package com.app.tgtg.model.remote.user.requests

import app.model.id.ItemId
import app.model.id.ItemIdSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryInfoRequest(
    @SerialName("item_id")
    @Serializable(with = ItemIdSerializer::class)
    val itemId: ItemId
)
