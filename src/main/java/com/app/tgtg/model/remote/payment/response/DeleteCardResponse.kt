package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

/**
 * Answer of the delete-card call.
 */
@Serializable
data class DeleteCardResponse(
    val state: String? = null,
)
