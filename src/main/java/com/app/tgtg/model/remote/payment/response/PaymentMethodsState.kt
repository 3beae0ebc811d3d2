package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

/**
 * Why no payment method could be offered, if so.
 */
@Serializable
enum class PaymentMethodsState {
    SUCCESS, NO_PAYMENT_METHODS_AVAILABLE, USER_COUNTRY_NOT_SUPPORTED
}
