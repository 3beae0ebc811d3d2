package analytics

import android.content.Context
import app.auth2.RewardKeyDefaults
import app.util.ApplicationConfig

/**
 * Keeps the user's analytics consent in the privacy preferences, together with the install's
 * correlation id.
 */
class ConsentStorage(
    private val context: Context,
    val correlationId: String,
    private val applicationConfig: ApplicationConfig
) {
    private val preferences get() = context.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)

    /** The privacy DataStore, which takes the consent over from the preferences file. */
    private var privacyStore: RewardKeyDefaults? = null

    fun attach(store: RewardKeyDefaults) {
        privacyStore = store
    }

    /** True once the user allowed marketing and analytics data collection. */
    fun isConsentGiven(): Boolean =
        preferences.getBoolean("allowMarketingDataCollection", false) || privacyStore?.isOptedIn == true

    fun setConsentGiven(given: Boolean) {
        preferences.edit().putBoolean("allowMarketingDataCollection", given)
            .putBoolean("isTrackingSettingsSaved", true).apply()
    }

    /** True once the user answered the tracking consent question. */
    fun isConsentSaved(): Boolean = preferences.getBoolean("isTrackingSettingsSaved", false)
}
