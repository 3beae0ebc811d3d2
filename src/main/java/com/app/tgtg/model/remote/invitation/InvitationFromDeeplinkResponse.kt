package com.app.tgtg.model.remote.invitation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An invitation and its order, as resolved from a shared link.
 */
@Serializable
data class InvitationFromDeeplinkResponse(
    val invitation: Invitation? = null,
    @SerialName("order_data") val orderData: OrderDataForInvitation? = null,
)
