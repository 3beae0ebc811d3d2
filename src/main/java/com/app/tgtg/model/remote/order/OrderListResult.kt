package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Active orders of the user; currentServerTime lets the app measure its clock offset.
 */
@Serializable
data class OrderListResult(
    @SerialName("current_server_time") val currentServerTime: String? = null,
    @SerialName("orders") val orderList: List<Order>? = null,
)
