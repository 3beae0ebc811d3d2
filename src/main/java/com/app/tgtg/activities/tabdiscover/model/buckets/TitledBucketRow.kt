/*
 * Discover row titled by its bucket's bucketTitle; it differs from HeaderBucketRow only in the
 * layout resource it reports.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class TitledBucketRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getTitle(): String = bucket.bucketTitle
    override fun getLayoutFile(): Int = 2131558579
}
