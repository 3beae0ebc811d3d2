package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Who collects an order on the buyer's behalf.
 */
@Serializable
data class RecipientData(
    @SerialName("user_id") val userId: String? = null,
    val name: String? = null,
)
