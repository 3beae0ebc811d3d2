package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the order history, grouped by month.
 */
@Serializable
data class OrderListMonthlyResult(
    @SerialName("current_server_time") val currentServerTime: String? = null,
    @SerialName("monthly_orders") val monthlyOrders: List<MonthlyOrders>? = null,
)
