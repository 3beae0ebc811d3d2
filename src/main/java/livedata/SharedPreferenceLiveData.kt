package livedata

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * Live value of one key of [preferences]: it holds the stored value (or [defaultValue]) while
 * observed and follows every change of that key.
 */
abstract class SharedPreferenceLiveData<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    protected val defaultValue: T,
) : LiveData<T>() {

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) value = read(preferences, key)
    }

    /** Reads the value of [key] from [preferences]. */
    protected abstract fun read(preferences: SharedPreferences, key: String): T

    override fun onActive() {
        super.onActive()
        value = read(preferences, key)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}

/** Live string value of a preference key. */
class StringPreferenceLiveData(preferences: SharedPreferences, key: String, defaultValue: String) :
    SharedPreferenceLiveData<String>(preferences, key, defaultValue) {
    override fun read(preferences: SharedPreferences, key: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue
}

/** Live long value of a preference key. */
class LongPreferenceLiveData(preferences: SharedPreferences, key: String, defaultValue: Long) :
    SharedPreferenceLiveData<Long>(preferences, key, defaultValue) {
    override fun read(preferences: SharedPreferences, key: String): Long =
        preferences.getLong(key, defaultValue)
}
