package app.ui.order

/** Where the analytics client writes its own messages. */
interface EventLogger {
    fun logOptOutSkip()
    fun error(message: String)
    fun debug(message: String)
    fun warn(message: String)
    fun enableDebug()
}
