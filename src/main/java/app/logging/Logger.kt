package app.logging

import timber.log.Timber

/**
 * The app's log: messages and caught errors go to the planted Timber trees (the crash log tree in
 * release builds).
 */
object Logger {
    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    fun e(error: Throwable) = Timber.e(error)

    @JvmStatic
    fun error(error: Throwable) = Timber.e(error)

    /** The log itself, for callers that reach it through an instance. */
    @JvmStatic
    val instance: Logger
        get() = this
}
