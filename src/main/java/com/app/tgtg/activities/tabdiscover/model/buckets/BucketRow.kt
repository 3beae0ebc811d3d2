/*
 * Wraps a DiscoverBucket as a discover row that always reports one fixed layout resource.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class BucketRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = 2131558576
}
