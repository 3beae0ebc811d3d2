package com.app.tgtg.activities.tabdiscover.model.buckets

import kotlinx.serialization.Serializable

/**
 * Display types of the discover buckets the app can show; sent to the server in the bucket
 * templates so that it only returns buckets the app knows how to draw.
 */
@Serializable
enum class DiscoverRowType {
    // ITEM buckets
    FAVORITES,
    RECOMMENDATIONS,
    MANUFACTURER,
    FLASH_SALES,
    CHARITY,
    LOGO_ONLY,
    // HEADER buckets
    SOLD_OUT,
    ALMOST_SOLD_OUT,
    NOTHING_NEARBY,
    NOT_LIVE_HERE,
    // ACTION buckets
    RATE_ORDER,
    DYNAMIC_PRICE,
    STORE_REFERRAL,
    DONATION,
    JOB_APPLICATION,
    DELIVERY_TAB,
    USER_REFERRAL,
    CAROUSEL,
    CITY_GUIDE,
}
