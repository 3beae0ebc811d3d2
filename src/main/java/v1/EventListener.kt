package v1

/**
 * Receives one value of any kind (an animator, a clicked view...); usable wherever a one-argument
 * callback function is expected.
 */
interface EventListener : (Any?) -> Unit {
    fun onEvent(value: Any?)

    override fun invoke(p1: Any?) = onEvent(p1)
}
