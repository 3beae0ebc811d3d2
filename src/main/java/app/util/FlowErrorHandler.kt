/*
 * Ends a countdown after a failure by sending transform(0) to block and then calling onComplete.
 * The companion helpers emit either an action's result or a two-argument transform's result into a
 * FlowCollector.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FlowErrorHandler(
    private val block: suspend (Any?) -> Unit,
    private val transform: (Long) -> Any?,
    private val onComplete: () -> Unit
) {
    // The error itself is dropped; the countdown is finished on the main thread instead.
    suspend fun handleFailure(throwable: Throwable) {
        withContext(Dispatchers.Main) {
            // Zero is the first value the countdown emits, so block receives the same value a
            // fresh count would start with.
            block(transform(0L))
            onComplete()
        }
    }

    companion object {
        suspend fun emitAction(collector: FlowCollector<Any?>, action: suspend (Any?) -> Any?, a: Any?) {
            collector.emit(action(a))
        }

        suspend fun emitTransform(
            collector: FlowCollector<Any?>,
            transform: suspend (Any?, Any?) -> Any?,
            a: Array<Any?>
        ) {
            // Only the first two elements are read, so an array shorter than two throws
            // ArrayIndexOutOfBoundsException.
            collector.emit(transform(a[0], a[1]))
        }
    }
}
