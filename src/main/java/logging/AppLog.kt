package logging

import timber.log.Timber

/** The app's debug log. */
class AppLog {
    fun debug(message: String) {
        Timber.d(message)
    }

    companion object {
        val instance = AppLog()
    }
}
