package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the extended price specification call: the price shown to the user in minor units and
 * the minimum delivery time in days.
 */
@Serializable
data class ExtendedPriceSpecificationsRequest(
    @SerialName("actual_price") val actualPrice: Int,
    @SerialName("min_eta") val minEta: Int,
)
