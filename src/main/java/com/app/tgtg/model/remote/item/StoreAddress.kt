package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Postal address of a store or pickup point, as one printable line.
 */
@Serializable
@Parcelize
data class StoreAddress(
    @SerialName("street_address") val streetAddress: String? = null,
) : Parcelable
