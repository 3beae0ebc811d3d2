package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * Row showing a bucket as a single card.
 */
class BucketCardRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = 2131558575
}
