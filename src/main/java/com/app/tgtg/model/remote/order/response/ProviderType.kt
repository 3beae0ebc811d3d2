package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

/**
 * Whether an Adyen method is a stored card or a method offered anew; value is the JSON name,
 * read and written by [ProviderTypeSerializer].
 */
@Serializable(with = ProviderTypeSerializer::class)
enum class ProviderType(val value: String) {
    ADYEN_SAVED_PAYMENT("adyenSavedPaymentMethod"),
    ADYEN_PAYMENT_METHOD("adyenPaymentMethod"),
    UNKNOWN("unknown"),
}
