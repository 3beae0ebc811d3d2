package app.auth2

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.flow.SettingsDataStore
import kotlinx.coroutines.runBlocking

/**
 * The user's tracking consent as kept in the privacy DataStore, and the device's country.
 */
class RewardKeyDefaults {
    lateinit var settings: SettingsDataStore

    lateinit var deviceCountry: String

    val dataStore: SettingsDataStore get() = settings

    /** The device's country, as [ReadUsFlagAction] reads it. */
    val countryCode: String get() = deviceCountry

    /** True once the user allowed marketing and analytics data collection (by default in the US). */
    val isOptedIn: Boolean
        get() = runBlocking { ReadUsFlagAction(this@RewardKeyDefaults)() }

    /** True once the user answered the consent question (accepted or declined). */
    val isConsentSaved: Boolean
        get() = runBlocking { ReadFlagAction(this@RewardKeyDefaults)() }

    companion object {
        @JvmField
        val primaryKey = booleanPreferencesKey("allowMarketingDataCollection")

        @JvmField
        val secondaryKey = booleanPreferencesKey("isTrackingSettingsSaved")
    }
}
