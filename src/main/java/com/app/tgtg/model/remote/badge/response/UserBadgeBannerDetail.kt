package com.app.tgtg.model.remote.badge.response

import com.app.tgtg.model.remote.badge.BadgeProgress
import com.app.tgtg.model.remote.badge.BadgeUserStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A badge announced in the banner; totalBadges is changed locally to the number of new badges.
 */
@Serializable
data class UserBadgeBannerDetail(
    @SerialName("badge_id") val badgeId: Int = 0,
    val name: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("total_badges") var totalBadges: Int? = null,
    val progress: BadgeProgress? = null,
    @SerialName("badge_user_status") val badgeUserStatus: BadgeUserStatus? = null,
)
