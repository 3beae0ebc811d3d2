package app.checkout.ui

/**
 * The checkout sheet opened when the payment options experiment is off. It takes the same
 * arguments (item, enter_from, return_url, fillerType and the cancel/abort flags) as the payment
 * options sheet and is that sheet.
 */
typealias LegacyPaymentFragmentTags = PaymentOptionsFragment
