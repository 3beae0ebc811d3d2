package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings of the signed-in user: the user's country and the store portal link.
 */
@Serializable
data class UserSettings(
    @SerialName("country_iso") val countryIso: String? = null,
    @SerialName("my_store_url") val myStoreUrl: String? = null,
    @SerialName("show_manufacturer_items") val showManufacturerItems: Boolean = false,
    @SerialName("is_manufacturer_supply_available") val isManufacturerSupplyAvailable: Boolean = false,
)
