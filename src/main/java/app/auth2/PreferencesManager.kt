/*
 * Opens the app's four SharedPreferences files into static fields on construction, then moves
 * older stored settings to their current places. The companion fields are lateinit, so reading
 * settings, or anything built on it (usersettings, getCurrentUserId, getBoolean), before the first
 * instance is built throws UninitializedPropertyAccessException. The init block deletes stale keys
 * from the main file. It then copies location and radius values from old keys in
 * UserPrefs.preferences into UserPrefs' current properties, removing each old key once it has been
 * handled. Finally it calls UserPrefs.setUser with null. All of this runs on every construction.
 */
package app.auth2

import android.content.Context
import android.content.SharedPreferences

class PreferencesManager(context: Context) {
    @Suppress("StaticFieldLeak")
    companion object {
        lateinit var settings: SharedPreferences
        lateinit var profilePreferences: SharedPreferences
        lateinit var analyticsPreferences: SharedPreferences
        lateinit var appsettings: SharedPreferences

        /** The per-user flags, kept in the main settings file under keys prefixed with the user id. */
        val usersettings: SharedPreferences get() = settings

        /** The signed-in user's id as last read from the settings; null while unknown. */
        var currentUserId: String? = null

        @JvmStatic
        @JvmName("readCurrentUserId")
        fun getCurrentUserId(): String? = currentUserId ?: settings.getString("currentUserId", null)

        @JvmStatic
        fun getBoolean(key: String, default: Boolean): Boolean = settings.getBoolean(key, default)
    }

    init {
        settings = context.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        profilePreferences = context.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        analyticsPreferences = context.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        appsettings = context.getSharedPreferences("appsettings", Context.MODE_PRIVATE)
        // apply() commits to memory at once and writes to disk asynchronously, so later reads in
        // this block already see the removals.
        settings.edit()
            .remove("password")
            .remove("access_token")
            .remove("fb_id")
            .remove("latitude")
            .remove("longitude")
            .remove("IS_BUSINESS")
            .apply()
        // "No selected location" marks an absent value on both sides. The old global entry is
        // copied under the user-keyed name only while the current location is still unset, so an
        // existing per-user location is never overwritten.
        if (UserPrefs.preferences.getString("location", "No selected location") != "No selected location"
            && UserPrefs.currentLocation == "No selected location") {
            UserPrefs.preferences.edit().putString(
                UserPrefs.userKey() + "_location",
                UserPrefs.preferences.getString("location", "No selected location")!!
            )
                .apply()
            UserPrefs.preferences.edit().remove("location").apply()
        }
        // Same rule for the "_location" key: it is copied only if the current location is still
        // the placeholder, and then deleted.
        if (UserPrefs.preferences.getString("_location", "No selected location") != "No selected location"
            && UserPrefs.currentLocation == "No selected location") {
            UserPrefs.currentLocation = UserPrefs.preferences.getString("_location", "No selected location")!!
            UserPrefs.preferences.edit().remove("_location").apply()
        }
        // Only a stored true is removed. A stored false stays in the file.
        if (UserPrefs.preferences.getBoolean("_IsDiscoverTabPreferred", false)) {
            UserPrefs.preferences.edit().remove("_IsDiscoverTabPreferred").apply()
        }
        // A radius of 0 counts as absent. Any other value is copied into customSelectedRadius, and
        // the old key is then removed.
        if (UserPrefs.preferences.getInt("_customSelectedRadius", 0) != 0) {
            UserPrefs.customSelectedRadius =
                UserPrefs.preferences.getInt("_customSelectedRadius", 0)
            UserPrefs.preferences.edit().remove("_customSelectedRadius").apply()
        }
        // Compared case-insensitively, so "Default" is also treated as unset.
        if (!UserPrefs.preferences.getString("_selectedRadius", "default").equals(
                "default",
                ignoreCase = true
            )
        ) {
            val selectedRadiusPref: String? =
                UserPrefs.preferences.getString("_selectedRadius", "default")
            if (selectedRadiusPref != null) {
                // Each name becomes a radius in kilometres. For example, "FIVE_MILES" gives 8.045
                // and "TEN_KM" gives 10.0. An unrecognised name sets nothing.
                when (selectedRadiusPref) {
                    "TEN_MILES" -> UserPrefs.selectedRadius = 16.09
                    "FIVE_MILES" -> UserPrefs.selectedRadius = 8.045
                    "THREE_MILES" -> UserPrefs.selectedRadius = 4.827
                    "TWO_MILE" -> UserPrefs.selectedRadius = 3.218
                    "FIVE_KM" -> UserPrefs.selectedRadius = 5.0
                    "TEN_KM" -> UserPrefs.selectedRadius = 10.0
                    "FIFTEEN_KM" -> UserPrefs.selectedRadius = 15.0
                    "TWENTY_MILES" -> UserPrefs.selectedRadius = 32.18
                    "THIRTY_KM" -> UserPrefs.selectedRadius = 30.0
                    "THREE_KM" -> UserPrefs.selectedRadius = 3.0
                    else -> {} //Do nothing
                }
            }
            // The old key is removed whether or not its name was recognised, so an unknown value
            // is dropped.
            UserPrefs.preferences.edit().remove("_selectedRadius").apply()
        }
        UserPrefs.setUser(null)
    }
}
