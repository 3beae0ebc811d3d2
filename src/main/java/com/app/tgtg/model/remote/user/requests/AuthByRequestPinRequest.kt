package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Finishes an e-mail login with the PIN from the login mail.
 */
@Serializable
data class AuthByRequestPinRequest(
    val email: String,
    @SerialName("request_polling_id") val requestPollingId: String,
    @SerialName("request_pin") val requestPin: String,
    @SerialName("device_type") val deviceType: String = "ANDROID",
)
