package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.Serializable

/**
 * Asks for the account to be deleted; the reason is optional.
 */
@Serializable
data class DeleteUserRequest(
    val email: String? = null,
    val reason: String? = null,
)
