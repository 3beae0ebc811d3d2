package app.timing

/**
 * The clock list requests are stamped with.
 */
object Timestamps {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
