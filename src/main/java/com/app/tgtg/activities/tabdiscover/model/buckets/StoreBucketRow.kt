/*
 * Wraps a store DiscoverBucket as a discover row with one fixed layout resource.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class StoreBucketRow(val storeBucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = 2131558600
}
