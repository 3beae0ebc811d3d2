package app.prefs

import android.content.SharedPreferences

/**
 * Writes a per-user flag: the key is the user id followed by [key].
 */
object PrefsWriter {
    @JvmStatic
    fun putBoolean(userId: String, key: String, editor: SharedPreferences.Editor, value: Boolean) {
        editor.putBoolean(userId + key, value).apply()
    }
}
