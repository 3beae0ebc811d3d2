package com.app.tgtg.model.remote.invitation.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Marks an invitation fulfilled, optionally with the redeem time.
 */
@Serializable
data class FulfillmentRequest(
    @SerialName("redeemed_at") val redeemedAt: String? = null,
)
