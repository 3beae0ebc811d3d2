package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * Answer of the single order calls.
 */
@Serializable
data class OrderResult(
    val order: Order,
)
