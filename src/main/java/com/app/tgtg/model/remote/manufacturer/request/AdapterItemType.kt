package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.Serializable

/**
 * Element kinds of the manufacturer feed.
 */
@Serializable
enum class AdapterItemType {
    ITEM, DUO_ITEMS_V2, ELEMENT_HEADER, ITEM_CARDS_CAROUSEL, SMALL_CARDS_CAROUSEL,
    MANUFACTURER_STORY_CARD, PARCEL_TEXT, NPS
}
