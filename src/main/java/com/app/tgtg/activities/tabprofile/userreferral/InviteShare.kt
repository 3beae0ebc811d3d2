package com.app.tgtg.activities.tabprofile.userreferral

import android.net.Uri
import app.favorites.ActionLambda
import app.share.ShareUtils
import com.app.tgtg.model.remote.user.response.CouponCodeState

/**
 * Shares an invite from the invite friends screen: the link is the campaign link of the first
 * coupon not yet given away (state GENERATED), and ActionLambda kind 24 builds the message with
 * the user's name and opens the share sheet. Without such a coupon, or on another screen, nothing
 * is shared.
 */
fun ShareUtils.shareViewPost() {
    val activity = context as? InviteFriendsActivity ?: return
    val user = activity.viewModel.userRepository.getCurrentUser()
    val code = user.mobileUserReferral?.userReferralCoupons
        ?.firstOrNull { it.state == CouponCodeState.GENERATED }
        ?.couponCode ?: return
    val link = Uri.parse("https://share.app.example/campaign/code/" + Uri.encode(code))
    ActionLambda(24, activity, user.name.orEmpty()).invoke(link)
}
