/*
 * Used as the edit transform by PurchaseFlagCollector; the key must match the one
 * PurchaseHistoryCheck reads, or the flag is never found.
 */
package app.home

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * Writes the user's purchase status (hasUserPurchased3Orders) to preferences.
 */
class PurchaseFlagWriter(private val hasUserPurchased: Boolean) {
    fun write(prefs: MutablePreferences) {
        val key = booleanPreferencesKey("hasUserPurchased3Orders")
        prefs[key] = hasUserPurchased
    }
}
