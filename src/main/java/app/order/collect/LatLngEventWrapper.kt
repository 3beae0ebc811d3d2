package app.order.collect

/** An error of the pickup screen, handed out once to whoever shows it. */
class LatLngEventWrapper(val error: Throwable) {
    var handled = false
        private set

    /** The error the first time it is asked for, null afterwards. */
    fun getContentIfNotHandled(): Throwable? = if (handled) null else error.also { handled = true }
}
