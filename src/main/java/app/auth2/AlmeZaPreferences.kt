/*
 * Keeps the rateable manufacturer order list as JSON under one app-settings key: saving null
 * removes the key, and reading gives null when the key is missing.
 */
package app.auth2

import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import kotlinx.serialization.json.Json

/**
 * The manufacturer orders the user can still rate, kept in the app settings.
 */
object AlmeZaPreferences {
    private const val KEY = "rateableManufacturerOrders"

    fun saveRateableOrders(orders: ManufacturerRateableOrderList?) {
        val editor = PreferencesManager.appsettings.edit()
        if (orders == null) editor.remove(KEY)
        else editor.putString(KEY, Json.encodeToString(ManufacturerRateableOrderList.serializer(), orders))
        editor.apply()
    }

    /**
     * runCatching turns a stored value that no longer decodes into null instead of an exception.
     */
    fun getRateableOrders(): ManufacturerRateableOrderList? =
        PreferencesManager.appsettings.getString(KEY, null)
            ?.let { runCatching { Json.decodeFromString(ManufacturerRateableOrderList.serializer(), it) }.getOrNull() }
}
