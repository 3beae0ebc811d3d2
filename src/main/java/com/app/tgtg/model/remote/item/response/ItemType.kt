package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/**
 * Kind of offer; decides which item screen opens.
 */
@Serializable
enum class ItemType {
    MAGIC_BAG, MANUFACTURER, FLASH_SALES, CHARITY
}
