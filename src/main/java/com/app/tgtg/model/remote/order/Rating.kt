package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One rated aspect of an order, 1 to 5, with the ids of the reasons the user picked.
 */
@Serializable
data class Rating(
    val rating: Int,
    @SerialName("reason_ids") val reasonIds: List<String>? = null,
)
