/*
 * Discover row that pairs a bucket with a URL string and reports one fixed layout resource.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class LinkBucketRow(val bucket: DiscoverBucket, val url: String) : DiscoverRow() {
    override fun getLayoutFile(): Int = 2131558589
}
