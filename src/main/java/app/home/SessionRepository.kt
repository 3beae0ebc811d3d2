package app.home

import app.auth2.UserPrefs

/**
 * Preferences of the signed-in user's session that the main screen keeps, such as the demographic
 * questions still to ask.
 */
class SessionRepository {
    fun getSessionPrefs(): SessionPrefs = SessionPrefs
}

/**
 * The demographic questions still to ask the current user, stored in the user's preferences.
 */
object SessionPrefs {
    private fun key() = UserPrefs.userKey() + "_demographicScreens"

    fun getDemographicScreens(): List<String> =
        UserPrefs.preferences.getString(key(), null)?.split(',')?.filter { it.isNotEmpty() }.orEmpty()

    /** Replaces the questions still to ask; an empty list asks none. */
    fun setDemographicScreens(screens: List<String>) {
        UserPrefs.preferences.edit().putString(key(), screens.joinToString(",")).apply()
    }
}
