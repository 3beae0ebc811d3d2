/*
 * Page and page size for one bucket; neither has a default.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

@Serializable
data class SingleBucketPaging(
    val page: Int,
    val size: Int,
)
