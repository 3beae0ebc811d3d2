package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Finishes an e-mail login with the token from the login link.
 */
@Serializable
data class AuthByRequestTokenRequest(
    @SerialName("request_token") val requestToken: String,
    @SerialName("device_type") val deviceType: String = "ANDROID",
)
