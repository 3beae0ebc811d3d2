package extensions

import android.content.SharedPreferences

/** Stores [value] under [key] (applied asynchronously). */
fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}
