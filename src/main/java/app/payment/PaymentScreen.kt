package app.payment

import checkout.PaymentViewModel

/** A screen that lets the user choose a payment method and pay for an item. */
interface PaymentScreen {
    val viewModel: PaymentViewModel
}
