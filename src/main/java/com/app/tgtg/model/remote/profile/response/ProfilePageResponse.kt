package com.app.tgtg.model.remote.profile.response

import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.profile.ProfilePageCO2Saved
import com.app.tgtg.model.remote.order.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data of the profile page: impact and the latest badge.
 */
@Serializable
data class ProfilePageResponse(
    @SerialName("money_saved") val moneySaved: Price? = null,
    @SerialName("co2_saved") val co2Saved: ProfilePageCO2Saved? = null,
    @SerialName("latest_badge") val latestBadge: Badge? = null,
    @SerialName("pending_orders") var pendingOrders: List<Order>? = null,
)
