package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An amount of money in minor units of its currency: 1250 with 2 decimals in EUR is 12.50 EUR.
 */
@Serializable
@Parcelize
data class Price(
    @SerialName("code") val currency: String = "",
    @SerialName("minor_units") val minorUnits: Long = 0L,
    val decimals: Int = 2,
) : Parcelable {
    /**
     * The amount in major units.
     */
    val value: Double
        get() = minorUnits / Math.pow(10.0, decimals.toDouble())

    fun multiply(count: Int): Price = copy(minorUnits = minorUnits * count)
}
