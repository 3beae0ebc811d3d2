/*
 * Keeps the bucket for the card to draw; its layout id differs from the bucket card rows'.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * Dynamic price information card.
 */
class DynamicCardRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = 2131558582
}
