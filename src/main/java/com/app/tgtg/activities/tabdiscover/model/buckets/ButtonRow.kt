package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * Row with a call-to-action button (the delivery tab card); the bucket is set after creation.
 */
class ButtonRow : DiscoverRow() {
    lateinit var bucket: DiscoverBucket

    override fun getLayoutFile(): Int = 2131558580
}
