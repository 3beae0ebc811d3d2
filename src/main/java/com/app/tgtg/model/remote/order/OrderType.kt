package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * Kind of order; stored by name in the local database, so the names must not change.
 */
@Serializable
enum class OrderType {
    MAGICBAG, MANUFACTURER, CHARITY, FLASH_SALES, UNKNOWN
}
