package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * State of a referral coupon.
 */
@Serializable
enum class CouponCodeState {
    GENERATED, GENERATED_REAL_PURCHASE, CLAIMED, USED
}
