package analytics

import android.content.Context
import timber.log.Timber

/**
 * Starts the analytics session of the install, identified by its correlation id, and holds the
 * user attributes reported with it.
 */
class AnalyticsInitializer(val context: Context, val correlationId: String) {
    var initialized: Boolean = false

    val userAttributes = mutableMapOf<String, Any?>()

    fun start() {
        if (!initialized) {
            initialized = true
            Timber.d("Analytics started for %s", correlationId)
        }
    }

    fun setUserAttributes(attributes: Map<*, Any?>) {
        attributes.forEach { (key, value) -> userAttributes[key.toString()] = value }
    }
}
