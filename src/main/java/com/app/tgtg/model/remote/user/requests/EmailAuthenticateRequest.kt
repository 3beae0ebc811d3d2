package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Starts an e-mail login for email on this device.
 */
@Serializable
data class EmailAuthenticateRequest(
    val email: String,
    @SerialName("device_type") val deviceType: String = "ANDROID",
)
