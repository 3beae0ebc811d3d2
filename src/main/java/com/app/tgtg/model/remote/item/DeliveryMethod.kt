package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

/**
 * How an order reaches the user. Stored by name in the local database.
 */
@Serializable
enum class DeliveryMethod {
    HOME, PICKUP, HOME_AND_PICKUP, POSTNL
}
