package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Logs in with a Google or Facebook credential; provider names which one.
 */
@Serializable
data class LoginByThirdPartyRequest(
    val provider: String,
    @SerialName("access_token") val accessToken: String,
    @SerialName("device_type") val deviceType: String = "ANDROID",
)
