package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polls whether the e-mail login started for email has been confirmed.
 */
@Serializable
data class AuthByRequestPollingIdRequest(
    val email: String,
    @SerialName("request_polling_id") val requestPollingId: String,
    @SerialName("device_type") val deviceType: String = "ANDROID",
)
