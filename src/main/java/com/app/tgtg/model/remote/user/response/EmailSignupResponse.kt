package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of an e-mail sign-up: the state and the id to poll with.
 */
@Serializable
data class EmailSignupResponse(
    val state: String? = null,
    @SerialName("polling_id") val pollingId: String? = null,
)
