package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/**
 * Availability of an item as the server reports it.
 */
@Serializable
enum class ItemState {
    AVAILABLE, FEW_LEFT, ITEMS_AVAILABLE, LIMITED_AVAILABILITY, SOLD_OUT, SALES_ENDED, NO_ITEMS,
    INACTIVE_TODAY, USER_BANNED
}
