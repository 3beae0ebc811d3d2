package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

/**
 * A batch of analytics events; each event is a flat map of names to values.
 */
@Serializable
data class TrackingEventsRequest(
    val events: List<Map<String, String>> = emptyList(),
)
