package com.app.tgtg.activities.tabdiscover.model.buckets

/**
 * An entry that a carousel row ([ItemsRow]) can hold; every discover row is one.
 */
interface CarouselItem
