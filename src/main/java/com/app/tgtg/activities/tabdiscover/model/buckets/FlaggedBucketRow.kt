package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * Row for a bucket plus a flag; the flag changes nothing shown here beyond being carried along.
 */
class FlaggedBucketRow(val bucket: DiscoverBucket, val flagged: Boolean) : DiscoverRow() {
    // Never equal to any row, including itself
    override fun equals(other: Any?): Boolean = false

    override fun getLayoutFile(): Int = 2131558573
}
