package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Start-up data: the user and the app settings.
 */
@Serializable
data class StartupResponse(
    val user: UserData? = null,
    @SerialName("app_settings") val appSettings: AppSettings? = null,
    @SerialName("user_settings") val userSettings: UserSettings? = null,
)
