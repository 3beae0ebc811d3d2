package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Prices of an item for each quantity the user may buy (kept in the checkout's saved state).
 */
@Serializable
@Parcelize
data class PriceSpecifications(
    @SerialName("price_specifications") val priceSpecifications: List<PriceSpecification> = emptyList(),
) : Parcelable
