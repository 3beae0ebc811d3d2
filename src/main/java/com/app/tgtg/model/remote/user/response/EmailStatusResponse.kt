package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether the account e-mail is verified.
 */
@Serializable
data class EmailStatusResponse(
    @SerialName("is_email_verified") val isEmailVerified: Boolean = false,
    @SerialName("has_active_email_change_request") val hasActiveEmailChangeRequest: Boolean = false,
)
