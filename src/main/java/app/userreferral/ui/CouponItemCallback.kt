package app.userreferral.ui

import com.app.tgtg.model.remote.user.response.UserReferralCoupon

/**
 * Told when the user taps the button of a referral voucher card.
 */
interface CouponItemCallback {
    fun onCouponClick(coupon: UserReferralCoupon)
}
