package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A city guide card; the two corners bound the map area the guide opens.
 */
@Serializable
@Parcelize
data class CityGuide(
    val city: String? = null,
    @SerialName("city_name_in_english") val cityNameInEnglish: String? = null,
    @SerialName("picture_url") val pictureUrl: String? = null,
    @SerialName("north_west_location") val northWestLocation: LatLngInfo = LatLngInfo(),
    @SerialName("south_east_location") val southEastLocation: LatLngInfo = LatLngInfo(),
) : Parcelable {
    // Accessor-style reads for callers written against Java getters.
    @JvmName("northWestLocationOf")
    fun getNorthWestLocation(): LatLngInfo = northWestLocation

    @JvmName("southEastLocationOf")
    fun getSouthEastLocation(): LatLngInfo = southEastLocation
}
