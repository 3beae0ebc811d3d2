package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * Link to the pickup document of a charity order.
 */
@Serializable
data class CharityPickupDocumentResponse(
    val url: String? = null,
)
