package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Prices of an item for each quantity the user may buy.
 */
@Serializable
data class PriceSpecifications(
    @SerialName("price_specifications") val priceSpecifications: List<PriceSpecification> = emptyList(),
)
