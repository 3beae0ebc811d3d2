package com.app.tgtg.model.remote.payment

/**
 * Row kind of the payment method list.
 */
enum class ListOptionType {
    HEADER, PAYMENT_OPTION
}
