package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the price specification call.
 */
@Serializable
data class PriceSpecificationsRequest(
    @SerialName("is_donation") val isDonation: Boolean = false,
)
