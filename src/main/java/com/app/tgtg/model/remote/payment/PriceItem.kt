package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One line of a price breakdown.
 */
@Serializable
@Parcelize
data class PriceItem(
    val title: String? = null,
    val price: Price? = null,
) : Parcelable
