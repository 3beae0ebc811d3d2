package com.app.tgtg.model.remote.invitation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An invitation to collect an order; externalId is the id carried in the shared link. [sender] is
 * the user id of the order's owner, [recipient] that of the friend who accepted it (null while
 * nobody did), [relatedEntityId] the id of the order.
 */
@Serializable
data class Invitation(
    val id: String = "",
    @SerialName("external_id") val externalId: String? = null,
    @SerialName("order_id") val orderId: String? = null,
    val state: InvitationState? = null,
    val sender: String? = null,
    val recipient: String? = null,
    @SerialName("related_entity_id") val relatedEntityId: String? = null,
)
