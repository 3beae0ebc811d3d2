package app.logging

import timber.log.Timber

/** Writes [message] to the debug log. */
fun logd(message: String) {
    Timber.d(message)
}
