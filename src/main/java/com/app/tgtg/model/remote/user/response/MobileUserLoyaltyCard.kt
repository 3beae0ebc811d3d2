package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's loyalty card: stamps collected, the reward a full card gives and when it expires.
 * loyaltyStamps is updated locally after a pickup.
 */
@Serializable
data class MobileUserLoyaltyCard(
    @SerialName("loyalty_stamps") var loyaltyStamps: Int = 0,
    @SerialName("voucher_reward_amount") val voucherRewardAmount: Price? = null,
    @SerialName("expiry_date") val expiryDate: String? = null,
    @SerialName("has_parcels_enabled") val hasParcelsEnabled: Boolean = false,
)
