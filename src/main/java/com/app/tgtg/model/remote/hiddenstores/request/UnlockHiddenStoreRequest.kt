package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.Serializable

/**
 * Unlocks a hidden store with the code the store handed out.
 */
@Serializable
data class UnlockHiddenStoreRequest(
    val code: String,
)
