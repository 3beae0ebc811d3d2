package com.app.tgtg.model.remote.user.response.charity

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.OrderListResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Home screen data of a charity user: donations on offer, active and past orders, and the logos
 * of the stores that donate.
 */
@Serializable
data class CharityHomeResponse(
    @SerialName("charity_name") val charityName: String? = null,
    @SerialName("charity_items") val charityItems: List<BasicItem> = emptyList(),
    @SerialName("stores_logos") val storesLogos: List<String> = emptyList(),
    @SerialName("charity_active_orders") val charityActiveOrders: OrderListResult? = null,
    @SerialName("charity_order_history") val charityOrderHistory: OrderListMonthlyResult? = null,
)
