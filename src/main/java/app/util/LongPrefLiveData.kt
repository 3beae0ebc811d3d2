/*
 * Reads the key as a Long, converting the Number default; a default that is not a Number throws on
 * the cast.
 */
package app.util

import android.content.SharedPreferences

class LongPrefLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Any?) :
    PrefLiveData(sharedPrefs, key, defValue) {

    override fun readValue(defValue: Any?, key: String): Any? {
        return sharedPrefs.getLong(key, (defValue as Number).toLong())
    }
}
