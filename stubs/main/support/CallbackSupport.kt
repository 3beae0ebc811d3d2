// Stand-in for an unavailable library internal: the shrunk build's check for a value that must not be given.
package support

/** Helpers for callbacks. */
object CallbackSupport {
    /** Throws a NullPointerException when [value] is null. */
    @JvmStatic
    fun reject(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
