package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Orders of one calendar month.
 */
@Serializable
data class MonthlyOrders(
    val year: Int? = null,
    val month: Int? = null,
    val count: Int? = null,
    @SerialName("orders") val orders: List<Order> = emptyList(),
)
