package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's answer to a referral invitation.
 */
@Serializable
data class UserReferralUpdateAcceptanceStateRequest(
    @SerialName("acceptance_state") val acceptanceState: String,
)
