package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings of the signed-in user: the user's country, the store portal link and the demographic
 * questions still to ask.
 */
@Serializable
data class UserSettings(
    @SerialName("country_iso") val countryIso: String? = null,
    @SerialName("my_store_url") val myStoreUrl: String? = null,
    @SerialName("show_manufacturer_items") val showManufacturerItems: Boolean = false,
    @SerialName("is_manufacturer_supply_available") val isManufacturerSupplyAvailable: Boolean = false,
    @SerialName("demographic_screens") val demographicScreens: List<String> = emptyList(),
) {
    /**
     * The user's browse-map area, as stored per user (raw double bits) when a place was picked;
     * both corners at 0, 0 while none is stored.
     */
    fun parseUserBounds(): app.browse.BrowseBounds {
        val prefs = app.auth2.UserPrefs.preferences()
        val prefix = app.auth2.UserPrefs.userKeyPrefix() ?: "null"
        fun read(key: String) = Double.fromBits(prefs.getLong("${prefix}_$key", 0L))
        return app.browse.BrowseBounds(
            com.app.tgtg.model.remote.item.LatLngInfo(read("browseMapNorthEastLat"), read("browseMapNorthEastLng")),
            com.app.tgtg.model.remote.item.LatLngInfo(read("browseMapSouthWestLat"), read("browseMapSouthWestLng")),
        )
    }
}
