package referral

import app.userreferral.ui.CouponItemCallback

/**
 * A screen that lists the user's referral vouchers and handles taps on them.
 */
interface NpsRatingListener : CouponItemCallback
