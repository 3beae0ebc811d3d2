package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * Life cycle state of an order. Stored by name in the local database; the order screens branch on
 * these names.
 */
@Serializable
enum class OrderState {
    ACTIVE, REDEEMED, UNREDEEMED, CANCELLED, REFUNDED, FAILED, CANCELED, COLLECTED, AUTO_REFUNDED,
    PARTIALLY_REFUNDED, NOT_COLLECTED, UNKNOWN, COLLECTION_OFFERED, COLLECTION_DELEGATED,
    REFUNDED_OR_CANCELLED, DELIVERED
}
