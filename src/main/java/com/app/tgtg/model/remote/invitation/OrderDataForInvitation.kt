package com.app.tgtg.model.remote.invitation

import com.app.tgtg.model.remote.order.Order
import kotlinx.serialization.Serializable

/**
 * The order an invitation link points to.
 */
@Serializable
data class OrderDataForInvitation(
    val order: Order? = null,
)
