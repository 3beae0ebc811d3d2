package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/**
 * Who cancelled an order.
 */
@Serializable
enum class CancellingEntity {
    USER, STORE, SUPPORT
}
