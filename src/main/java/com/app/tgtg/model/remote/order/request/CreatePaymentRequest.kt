package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.Authorization
import kotlinx.serialization.Serializable

/**
 * Body of the legacy pay call.
 */
@Serializable
data class CreatePaymentRequest(
    val authorization: Authorization,
)
