package app.auth2

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.flow.SettingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The user's tracking consent as kept in the privacy DataStore, and the device's country.
 */
class RewardKeyDefaults {
    lateinit var settings: SettingsDataStore

    lateinit var deviceCountry: String

    val dataStore: SettingsDataStore get() = settings

    /** True once the user allowed marketing and analytics data collection. */
    val isOptedIn: Boolean
        get() = runBlocking { settings.data.first()[ALLOW_KEY] ?: false }

    /** True once the user answered the consent question (accepted or declined). */
    val isConsentSaved: Boolean
        get() = runBlocking { settings.data.first()[SAVED_KEY] ?: false }

    companion object {
        @JvmField
        val ALLOW_KEY = booleanPreferencesKey("allowMarketingDataCollection")

        @JvmField
        val SAVED_KEY = booleanPreferencesKey("isTrackingSettingsSaved")
    }
}
