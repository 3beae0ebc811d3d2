package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Carousel entry holding one item.
 */
class SingleItemBucket(val item: BasicItem) : CarouselItem
