/*
 * Exposes one shared-preferences key as LiveData whose read is defined by subclasses. The base
 * class reads the value when it gains observers and listens for that key until it loses them.
 */
package app.util

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class PrefLiveData(
    protected val sharedPrefs: SharedPreferences,
    private val key: String,
    private val defValue: Any?
) : LiveData<Any?>() {

    // Re-reads the stored value whenever this key changes
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
            value = readValue(defValue, changedKey!!)
        }
    }

    override fun onActive() {
        // Reading before registering gives new observers the current value even if the key never
        // changes.
        value = readValue(defValue, key)
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    abstract fun readValue(defValue: Any?, key: String): Any?
}
