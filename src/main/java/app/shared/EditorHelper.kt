package app.shared

import android.content.SharedPreferences

/**
 * Writes of per-user preference flags, whose keys are the user's key followed by a suffix.
 */
object EditorHelper {
    fun putBoolean(keyPrefix: String, keySuffix: String, editor: SharedPreferences.Editor, value: Boolean) {
        editor.putBoolean(keyPrefix + keySuffix, value).apply()
    }
}
