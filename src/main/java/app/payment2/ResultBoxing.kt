package app.payment2

/**
 * Wraps a value a suspend call returned in a Result, for the Java continuations (Java can't name
 * Result's box method).
 */
object ResultBoxing {
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)
}
