package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Push notification switches of the user; the screen edits them in place and sends them back.
 */
@Serializable
data class PushNotificationSettingsRequestResponse(
    var announcements: Boolean? = null,
    var transactional: Boolean? = null,
    @SerialName("supply_alerts") var supplyAlerts: Boolean? = null,
    @SerialName("daily_reminder") var dailyReminder: DailyReminder? = null,
)
