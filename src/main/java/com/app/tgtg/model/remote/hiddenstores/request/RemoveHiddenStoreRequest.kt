package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Removes a hidden store from the user's list.
 */
@Serializable
data class RemoveHiddenStoreRequest(
    @SerialName("store_id") val storeId: String?,
)
