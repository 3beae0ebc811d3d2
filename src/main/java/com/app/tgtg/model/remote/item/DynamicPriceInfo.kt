package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Present on an item whose price follows the time left to collect it; its mere presence turns on
 * the dynamic price badge.
 */
@Serializable
@Parcelize
data class DynamicPriceInfo(
    @SerialName("original_price") val originalPrice: Price? = null,
) : Parcelable
