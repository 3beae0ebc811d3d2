package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment methods offered for an item.
 */
@Serializable
data class PaymentMethodsResponse(
    val state: PaymentMethodsState? = null,
    @SerialName("payment_methods") val paymentMethods: List<PaymentMethods> = emptyList(),
)
