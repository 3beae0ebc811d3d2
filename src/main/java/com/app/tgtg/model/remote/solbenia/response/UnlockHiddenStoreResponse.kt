/*
 * Has the same shape as RemoveHiddenStoreResponse: one nullable "state" string, defaulting to
 * null.
 */
package com.app.tgtg.model.remote.solbenia.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreResponse(
    @SerialName("state")
    var state: String? = null
)
