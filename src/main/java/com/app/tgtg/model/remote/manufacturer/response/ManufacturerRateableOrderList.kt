/*
 * Holds a nullable list of rateable manufacturer orders and round-trips it through JSON with the
 * default Json instance.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ManufacturerRateableOrderList(
    var manufacturerRatableOrderList: List<ManufacturerRateableOrder>? = emptyList()
) {
    fun toJson() = Json.encodeToString(serializer(), this)

    companion object {
        // Lets Java call fromJson as a static method on the class.
        @JvmStatic
        fun fromJson(s: String) = Json.decodeFromString(serializer(), s)
    }
}
