/*
 * Passes delayMs through transform and hands the result to action on each emit call.
 */
package app.util

class DelayedEmitter(
    private val action: suspend (Any?) -> Unit,
    private val transform: (Long) -> Any?,
    private val delayMs: Long
) {
    suspend fun emit() {
        val result = transform(delayMs)
        action(result)
    }
}
