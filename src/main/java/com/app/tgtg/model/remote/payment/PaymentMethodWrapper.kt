package com.app.tgtg.model.remote.payment

/**
 * A row of the payment method list: a header (method null) or one method.
 */
data class PaymentMethodWrapper(
    val paymentMethod: PaymentMethods?,
    val type: ListOptionType,
)
