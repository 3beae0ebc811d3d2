/*
 * Discover row for a bucket whose title is always empty and whose flagged value is always false,
 * shown with one fixed layout resource.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class EmptyTitleBucketRow(val bucket: DiscoverBucket) : DiscoverRow() {
    val flagged: Boolean = false

    override fun getTitle(): String = ""
    override fun getLayoutFile(): Int = 2131558581
}
