package com.app.tgtg.model.remote.badge.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for one badge; origin lets the server suggest stores nearby.
 */
@Serializable
data class UserBadgeDetailsRequest(
    @SerialName("badge_id") val badgeId: String,
    val origin: LatLngInfo? = null,
)
