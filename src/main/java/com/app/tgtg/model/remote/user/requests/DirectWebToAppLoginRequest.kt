package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Logs in with a token handed over from the web site.
 */
@Serializable
data class DirectWebToAppLoginRequest(
    @SerialName("login_token") val loginToken: String,
    @SerialName("device_type") val deviceType: String = "ANDROID",
)
