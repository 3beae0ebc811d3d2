package analytics

import android.content.Context

/**
 * Switches the analytics collection of the app on and off.
 */
class ConsentController(private val context: Context) {
    var enabled: Boolean = false
        private set

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }
}
