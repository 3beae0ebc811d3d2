package analytics

import android.content.Context
import timber.log.Timber

/**
 * Reacts to changes of the tracking consent.
 */
class PrivacySettings(private val context: Context) {
    /** Called when tracking is switched on or off. */
    fun onTrackingChanged(tracking: Boolean) {
        Timber.d("Tracking %s", if (tracking) "enabled" else "disabled")
    }
}
