package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tokens of a finished login.
 */
@Serializable
data class LoginResponse(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("access_token_ttl_seconds") val accessTokenTtlSeconds: Long? = null,
    @SerialName("startup_data") val startupData: StartupResponse? = null,
)
