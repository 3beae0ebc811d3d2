package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the whole discover feed around [origin] within [radius] km, limited to the
 * [supportedBuckets] the app can draw.
 */
@Serializable
data class DiscoverAllBucketsRequest(
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    @SerialName("discover_bucket_templates")
    val supportedBuckets: List<SupportedBucket>? = null,
)
