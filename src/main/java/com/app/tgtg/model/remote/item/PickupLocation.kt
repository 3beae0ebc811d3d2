package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where an item is collected; usually the store's own address.
 */
@Serializable
@Parcelize
data class PickupLocation(
    val address: StoreAddress = StoreAddress(),
    @SerialName("location") val latLngInfo: LatLngInfo? = null,
) : Parcelable
