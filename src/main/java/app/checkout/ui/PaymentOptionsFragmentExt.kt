package app.checkout.ui

import checkout.PaymentViewModel

/** The view model shared by the checkout sheets of the host activity. */
fun PaymentOptionsFragment.paymentViewModel(): PaymentViewModel = viewModel
