package app.prefs

import android.content.SharedPreferences

/** Stores a flag and returns without waiting for the write. */
fun SharedPreferences.saveBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}
