package com.app.tgtg.model.remote.brief

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a brief order can still be rated.
 */
@Serializable
data class BriefRatingInfo(
    @SerialName("is_rateable") val isRateable: Boolean = false,
)
