package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRowType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A bucket type and the display types of it that the app can show.
 */
@Serializable
data class SupportedBucket(
    @SerialName("bucket_type")
    val bucketType: String,
    @SerialName("display_types")
    val displayTypes: ArrayList<DiscoverRowType>? = null,
)
