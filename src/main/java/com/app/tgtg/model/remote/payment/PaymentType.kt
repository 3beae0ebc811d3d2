package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

/**
 * Payment method kind.
 */
@Serializable
enum class PaymentType {
    CREDITCARD, GOOGLEPAY, PAYPAL, IDEAL, SOFORT, BCMCCARD, BCMCMOBILE, BLIK, MBWAY, TWINT, VIPPS,
    CASH_APP_PAY, SATISPAY, VOUCHER, FAKE_DOOR
}
