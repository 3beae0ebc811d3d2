package app.prefs

import android.content.SharedPreferences

/**
 * Writes per-user preference flags: the key is the user prefix followed by the flag name.
 */
object PrefsHelper {
    fun putFlag(userPrefix: String, key: String, editor: SharedPreferences.Editor, value: Boolean) {
        editor.putBoolean(userPrefix + key, value).apply()
    }
}
