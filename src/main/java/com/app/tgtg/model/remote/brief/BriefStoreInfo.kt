package com.app.tgtg.model.remote.brief

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Store of a brief order.
 */
@Serializable
data class BriefStoreInfo(
    @SerialName("store_id") val storeId: String? = null,
    @SerialName("store_display_name") val storeDisplayName: String? = null,
)
