package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

/**
 * Analytics events sent before the user has logged in or consented to tracking.
 */
@Serializable
data class ConsentScreenEventRequest(
    val events: List<Map<String, String>> = emptyList(),
)
