package com.app.tgtg.model.remote.invitation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An invitation to collect an order; externalId is the id carried in the shared link.
 */
@Serializable
data class Invitation(
    val id: String? = null,
    @SerialName("external_id") val externalId: String? = null,
    @SerialName("order_id") val orderId: String? = null,
    val state: InvitationState? = null,
)
