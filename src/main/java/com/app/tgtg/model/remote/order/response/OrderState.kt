package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

/**
 * State of an order while it is being bought, as the checkout reports it.
 */
@Serializable
enum class OrderState {
    DRAFT, UNVERIFIED, FLAGGED, SOLD, EXPIRED, CANCELED, VOID
}
