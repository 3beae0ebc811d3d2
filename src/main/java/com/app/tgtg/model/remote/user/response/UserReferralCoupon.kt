package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A coupon the user can pass on to a friend.
 */
@Serializable
data class UserReferralCoupon(
    @SerialName("coupon_code") val couponCode: String? = null,
    val state: CouponCodeState? = null,
)
