/*
 * Request for a single discover bucket; bucketType serializes under the key bucket, and each of
 * the four fields defaults to null.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketRequest(
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    val paging: SingleBucketPaging? = null,
    @SerialName("bucket")
    val bucketType: BucketFillerType? = null,
)
