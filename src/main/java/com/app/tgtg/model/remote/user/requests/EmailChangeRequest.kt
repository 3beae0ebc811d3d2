package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks to change the account e-mail to newEmail.
 */
@Serializable
data class EmailChangeRequest(
    @SerialName("new_email") val newEmail: String,
)
