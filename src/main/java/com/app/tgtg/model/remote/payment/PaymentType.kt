/*
 * Lists the payment method kinds and maps each to the title string the payment sheet shows. Seven
 * kinds get one of six specific titles; every other kind, such as PAYPAL, VOUCHER or FAKE_DOOR,
 * falls back to the card title.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

/**
 * Payment method kind.
 */
@Serializable
enum class PaymentType {
    CREDITCARD, GOOGLEPAY, PAYPAL, IDEAL, SOFORT, BCMCCARD, BCMCMOBILE, BLIK, MBWAY, TWINT, VIPPS,
    /**
     * Because titleResId ends in else, a constant added here gets the card title until it is named
     * there.
     */
    CASH_APP_PAY, SATISPAY, VOUCHER, FAKE_DOOR;

    /** The payment sheet's title while this method's component is shown. */
    val titleResId: Int
        get() = when (this) {
            BCMCCARD, BCMCMOBILE -> com.app.tgtg.R.string.payment_title_bancontact
            IDEAL -> com.app.tgtg.R.string.payment_title_ideal
            MBWAY -> com.app.tgtg.R.string.payment_title_mbway
            BLIK -> com.app.tgtg.R.string.payment_title_blik
            CASH_APP_PAY -> com.app.tgtg.R.string.payment_title_cashapppay
            GOOGLEPAY -> com.app.tgtg.R.string.payment_title_googlepay
            else -> com.app.tgtg.R.string.payment_title_card
        }
}
