package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

/**
 * Body of the call that mails the order confirmation again.
 */
@Serializable
data class OrderConfirmedEmailRequest(
    val email: String? = null,
)
