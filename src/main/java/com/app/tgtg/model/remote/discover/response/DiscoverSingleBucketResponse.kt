package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.Serializable

/**
 * Answer of the single bucket call: one page of one bucket.
 */
@Serializable
data class DiscoverSingleBucketResponse(
    val bucket: DiscoverBucket = DiscoverBucket(),
)
