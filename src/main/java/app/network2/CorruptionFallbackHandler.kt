/*
 * Turns any DataStore CorruptionException into an empty Preferences value, so a caller that uses
 * it as a recovery function starts over with no stored keys instead of failing. The class is
 * itself a function from exception to Preferences, and invoke forwards to handleCorruption.
 */
package app.network2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences as StoredData

class CorruptionFallbackHandler(val kind: Int) : (CorruptionException) -> StoredData {

    /**
     * The exception is not inspected, so every call returns emptyPreferences().
     */
    fun handleCorruption(e: CorruptionException): StoredData {
        return emptyPreferences()
    }

    override fun invoke(exception: CorruptionException): StoredData {
        return handleCorruption(exception)
    }

    companion object {
        @JvmField
        val HANDLER_0 = CorruptionFallbackHandler(0)

        @JvmField
        val HANDLER_1 = CorruptionFallbackHandler(1)

        @JvmField
        val HANDLER_2 = CorruptionFallbackHandler(2)

        @JvmField
        val HANDLER_3 = CorruptionFallbackHandler(3)
    }
}
