/*
 * Reads the key as a String; defValue must be a non-null String or the cast throws.
 */
package app.util

import android.content.SharedPreferences

class StringPrefLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Any?) :
    PrefLiveData(sharedPrefs, key, defValue) {

    override fun readValue(defValue: Any?, key: String): Any? {
        return sharedPrefs.getString(key, defValue as String)!!
    }
}
