/*
 * Serializable payload with new and old passwords and a refresh token; each field is nullable and
 * defaults to null.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(
    @SerialName("new_password")
    var newPassword: String? = null,
    @SerialName("old_password")
    var oldPassword: String? = null,
    @SerialName("refresh_token")
    var refreshToken: String? = null
)
