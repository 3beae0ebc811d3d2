package app.logging

import timber.log.Timber

/** Debug log of the app. */
object AppLogger {
    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }
}
