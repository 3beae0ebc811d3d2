package com.app.tgtg.model.remote.badge.response

import com.app.tgtg.model.remote.badge.BadgeButton
import com.app.tgtg.model.remote.badge.BadgeProgress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Details of one badge, with the call to action that helps to earn it.
 */
@Serializable
data class UserBadgeDetailsResponse(
    @SerialName("badge_id") val badgeId: Int = 0,
    val name: String? = null,
    val description: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("achieved_at") val achievedAt: String? = null,
    val progress: BadgeProgress? = null,
    @SerialName("call_to_action") val callToAction: BadgeButton? = null,
)
