package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pays several orders in one transaction.
 */
@Serializable
data class CreateMultiPaymentRequest(
    @SerialName("order_ids") val orderIds: List<String>,
)
