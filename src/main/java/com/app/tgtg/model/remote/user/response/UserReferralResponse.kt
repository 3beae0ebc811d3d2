package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's referral campaign: its round, the share-by date and the coupons.
 */
@Serializable
data class UserReferralResponse(
    @SerialName("user_referral_round") val userReferralRound: Int? = null,
    @SerialName("user_referral_share_by_date_utc") val userReferralShareByDateUtc: String? = null,
    @SerialName("user_referral_unused_coupons") val userReferralUnusedCoupons: Int = 0,
    @SerialName("user_referral_coupons") val userReferralCoupons: List<UserReferralCoupon> = emptyList(),
    @SerialName("user_referral_acceptance_state") val userReferralAcceptanceState: String? = null,
)
