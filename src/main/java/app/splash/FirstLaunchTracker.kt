package app.splash

import app.auth2.PreferencesManager
import timber.log.Timber

/**
 * Records the app start: on the first counted start it stores when the app was first launched, and
 * every counted start is logged.
 */
class FirstLaunchTracker {

    fun track(shouldTrack: Boolean) {
        if (!shouldTrack) return
        val prefs = PreferencesManager.appsettings
        if (!prefs.getBoolean("firstLaunchTracked", false)) {
            prefs.edit()
                .putBoolean("firstLaunchTracked", true)
                .putLong("firstLaunchTime", System.currentTimeMillis())
                .apply()
        }
        Timber.i("App start tracked")
    }
}
