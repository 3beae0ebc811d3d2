/*
 * One supported_types entry: a provider name with the payment type names it accepts.
 */
package com.app.tgtg.model.remote.payment.request

@kotlinx.serialization.Serializable
data class PaymentMethodsRequestItem(
    @kotlinx.serialization.SerialName("provider")
    val provider: String,
    @kotlinx.serialization.SerialName("payment_types")
    val paymentTypes: List<String>,
)
