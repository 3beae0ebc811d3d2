package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Price of buying count items: the breakdown, an optional fee and the total.
 */
@Serializable
@Parcelize
data class PriceSpecification(
    @SerialName("price_items") val priceItems: List<PriceItem> = emptyList(),
    @SerialName("conditional_fee") val conditionalFee: Price? = null,
    val count: Int = 1,
    val total: Price? = null,
) : Parcelable {
    /** How many items this price is for (the checkout looks prices up by it). */
    val quantity: Int get() = count
}
