/*
 * Maps the access_token, refresh_token and access_token_ttl_seconds JSON keys onto three fields.
 */
package com.app.tgtg.model.remote.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class RefreshTokenResult(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("access_token_ttl_seconds")
    val accessTokenTtlSeconds: Long,
)
