package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payment of an order.
 */
@Serializable
data class Payments(
    @SerialName("payment_id") val paymentId: String? = null,
    @SerialName("order_id") val orderId: String? = null,
    val state: PaymentStatus? = null,
    @SerialName("payment_provider") val paymentProvider: PaymentProvider? = null,
    @SerialName("failure_reason") val failureReason: String? = null,
    /** The follow-up step the provider asks for (a redirect, 3DS2), as its JSON. */
    val payload: String? = null,
    /** The saved payment method the card was stored as, when the user chose to store it. */
    @SerialName("saved_payment_method_identifier") val savedPaymentMethodIdentifier: String? = null,
)
