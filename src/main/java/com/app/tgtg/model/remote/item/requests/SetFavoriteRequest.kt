package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the favorite update call.
 */
@Serializable
data class SetFavoriteRequest(
    @SerialName("is_favorite") val isFavorite: Boolean,
)
