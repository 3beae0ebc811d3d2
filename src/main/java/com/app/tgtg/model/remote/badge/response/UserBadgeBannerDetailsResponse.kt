package com.app.tgtg.model.remote.badge.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The latest earned and latest in-progress badge; kept as JSON to tell which badge is new.
 */
@Serializable
data class UserBadgeBannerDetailsResponse(
    @SerialName("latest_achieved_badge") var latestAchievedBadge: UserBadgeBannerDetail? = null,
    @SerialName("latest_in_progress_badge") var latestInProgressBadge: UserBadgeBannerDetail? = null,
    @SerialName("achieved_at") val achievedAt: String? = null,
) {
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        @JvmStatic
        fun fromJson(s: String): UserBadgeBannerDetailsResponse = json.decodeFromString(serializer(), s)
    }
}
