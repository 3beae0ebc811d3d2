package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.UserType
import com.app.tgtg.model.remote.discover.request.SupportedBucket

/**
 * The bucket types and display types the discover feed asks the server for. Each call returns new
 * lists, so callers may add display types (USER_REFERRAL) without changing later calls. Every
 * user type asks for the same buckets; the server leaves out what does not apply.
 */
object BucketTemplates {

    fun getSupportedBuckets(@Suppress("UNUSED_PARAMETER") userType: UserType?): ArrayList<SupportedBucket> {
        val action = arrayListOf(
            DiscoverRowType.RATE_ORDER,
            DiscoverRowType.DYNAMIC_PRICE,
            DiscoverRowType.STORE_REFERRAL,
            DiscoverRowType.DONATION,
            DiscoverRowType.JOB_APPLICATION,
            DiscoverRowType.DELIVERY_TAB,
            DiscoverRowType.CAROUSEL,
            DiscoverRowType.CITY_GUIDE,
        )
        val items = arrayListOf(
            DiscoverRowType.FAVORITES,
            DiscoverRowType.RECOMMENDATIONS,
            DiscoverRowType.MANUFACTURER,
            DiscoverRowType.FLASH_SALES,
            DiscoverRowType.CHARITY,
        )
        val headers = arrayListOf(
            DiscoverRowType.SOLD_OUT,
            DiscoverRowType.ALMOST_SOLD_OUT,
            DiscoverRowType.NOTHING_NEARBY,
            DiscoverRowType.NOT_LIVE_HERE,
        )
        // ACTION comes first: the repository adds USER_REFERRAL to the first template.
        return arrayListOf(
            SupportedBucket("ACTION", action),
            SupportedBucket("ITEM", items),
            SupportedBucket("STORE", arrayListOf(DiscoverRowType.LOGO_ONLY)),
            SupportedBucket("HEADER", headers),
        )
    }
}
