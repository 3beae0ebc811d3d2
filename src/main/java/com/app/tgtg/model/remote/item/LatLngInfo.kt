package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A point on the map in degrees; equality compares both coordinates exactly.
 */
@Serializable
@Parcelize
data class LatLngInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
) : Parcelable {
    // Accessor-style reads for callers written against Java getters.
    @JvmName("latitudeOf")
    fun getLatitude(): Double = latitude

    @JvmName("longitudeOf")
    fun getLongitude(): Double = longitude
}
