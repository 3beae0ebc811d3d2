package app.auth2

/**
 * Sign-in related settings kept in the app settings file.
 */
class AuthPreferences {
    /** Country codes whose users are asked again to opt in to newsletters and pushes. */
    val reOptInCountries: Set<String>
        get() = PreferencesManager.appsettings.getStringSet("reOptInCountries", emptySet()) ?: emptySet()
}
