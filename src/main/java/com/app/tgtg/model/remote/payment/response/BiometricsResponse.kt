package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a payment may be confirmed with biometrics.
 */
@Serializable
data class BiometricsResponse(
    @SerialName("biometrics_allowed") val biometricsAllowed: Boolean = false,
)
