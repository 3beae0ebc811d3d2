package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a store is: its address and, when known, its coordinates.
 */
@Serializable
@Parcelize
data class StoreLocation(
    val address: StoreAddress = StoreAddress(),
    @SerialName("location") val latLngInfo: LatLngInfo? = null,
) : Parcelable
