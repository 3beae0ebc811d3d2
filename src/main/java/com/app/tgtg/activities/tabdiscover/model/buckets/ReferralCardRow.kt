/*
 * Keeps the referral bucket for the card; its layout id, unlike the bucket rows', is its own.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * Store referral (C2B) card.
 */
class ReferralCardRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = 2131558589
}
