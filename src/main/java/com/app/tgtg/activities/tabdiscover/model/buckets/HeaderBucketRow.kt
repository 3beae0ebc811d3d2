/*
 * Discover row whose title is read from its bucket's bucketTitle on each call, shown with one
 * fixed layout resource.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class HeaderBucketRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getTitle(): String = bucket.bucketTitle
    override fun getLayoutFile(): Int = 2131558587
}
