package referral

/**
 * The view model the view-model component builds under this name: it is [app.voucher.VoucherViewModel], which takes the
 * same dependencies in the same order.
 */
typealias ReferralViewModel = app.voucher.VoucherViewModel
