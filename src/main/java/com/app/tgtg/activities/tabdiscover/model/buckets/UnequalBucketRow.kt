package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class UnequalBucketRow(val bucket: DiscoverBucket) : DiscoverRow() {
    // Never equal to any row, including itself
    override fun equals(other: Any?): Boolean = false

    override fun getLayoutFile(): Int = 2131558849
}
