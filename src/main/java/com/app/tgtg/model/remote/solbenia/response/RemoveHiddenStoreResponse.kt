/*
 * Models a serialized response whose only field, "state", stays null when the payload omits it.
 */
package com.app.tgtg.model.remote.solbenia.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreResponse(
    @SerialName("state")
    var state: String? = null
)
