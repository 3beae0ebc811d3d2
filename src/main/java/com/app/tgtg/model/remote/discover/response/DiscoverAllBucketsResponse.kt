package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of the discover feed call: the buckets in display order, plus the availability state of
 * the area (sent along with the screen event).
 */
@Serializable
data class DiscoverAllBucketsResponse(
    @SerialName("buckets")
    val discoverBuckets: List<DiscoverBucket> = emptyList(),
    @SerialName("item_availability_status")
    val itemAvailabilityStatus: String? = null,
)
