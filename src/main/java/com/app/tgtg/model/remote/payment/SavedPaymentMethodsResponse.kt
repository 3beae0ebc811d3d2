package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cards the user saved.
 */
@Serializable
data class SavedPaymentMethodsResponse(
    @SerialName("saved_payment_methods") val savedPaymentMethods: List<SavedPaymentMethod> = emptyList(),
)
