/*
 * Request body listing, per provider, the payment types the client supports.
 */
package com.app.tgtg.model.remote.payment.request

@kotlinx.serialization.Serializable
data class PaymentMethodsRequest(
    @kotlinx.serialization.SerialName("supported_types")
    val supportedTypes: ArrayList<PaymentMethodsRequestItem>,
)
