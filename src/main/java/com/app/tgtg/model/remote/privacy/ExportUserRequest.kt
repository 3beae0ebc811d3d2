package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.Serializable

/**
 * Asks for the account data to be mailed to email.
 */
@Serializable
data class ExportUserRequest(
    val email: String? = null,
)
