package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A manufacturer order the user can still rate; saved locally as JSON.
 */
@Serializable
data class ManufacturerRateableOrder(
    @SerialName("order_id") val orderId: String,
    @SerialName("item_name") val itemName: String? = null,
)
