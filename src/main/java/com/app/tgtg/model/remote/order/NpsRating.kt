package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * Net promoter answer: a score and the optional free text.
 */
@Serializable
data class NpsRating(
    val rating: Int?,
    val feedback: String? = null,
)
