/*
 * Process-wide EventLogger singleton that prints to standard output, filtering each message by
 * comparing its LogLevel with a shared mutable threshold.
 */
package app.logging

import app.ui.order.EventLogger
import app.analytics.LogLevel

object ConsoleLogger : EventLogger {
    /**
     * Starts at INFO, and only enableDebug changes it, for every caller of this object at once.
     */
    var level = LogLevel.INFO

    override fun logOptOutSkip() {
        log(LogLevel.INFO, "Skip event for opt out config.")
    }

    override fun error(message: String) {
        log(LogLevel.ERROR, message)
    }

    override fun debug(message: String) {
        log(LogLevel.DEBUG, message)
    }

    override fun warn(message: String) {
        log(LogLevel.WARN, message)
    }

    override fun enableDebug() {
        level = LogLevel.DEBUG
    }

    // Prints the message when the current level does not come after the message's level.
    private fun log(logLevel: LogLevel, message: String) {
        if (level <= logLevel) println(message)
    }
}
