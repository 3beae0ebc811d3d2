package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

/**
 * Who processes a payment. Passed in Bundles as a java.io.Serializable enum.
 */
@Serializable
enum class PaymentProvider {
    ADYEN, SATISPAY, VOUCHER, CHARITY
}
