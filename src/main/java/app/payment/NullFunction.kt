package app.payment

/**
 * Function that ignores its argument and always returns null.
 */
internal class NullFunction(arity: Int) : (Any?) -> Nothing? {
    /**
     * The arity is not stored or read, so both shared instances behave identically.
     */
    override fun invoke(p1: Any?): Nothing? = null

    companion object {
        val zeroInstance: NullFunction = NullFunction(0)
        val oneInstance: NullFunction = NullFunction(1)
    }
}
