/*
 * Counts from 0 up to seconds at one step per second. Each step goes through transform into
 * action, after an initial action(null). onComplete runs when the count ends normally, and
 * upstream failures are handed to FlowErrorHandler.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class CountdownPoller(
    private val seconds: Long,
    private val action: suspend (Any?) -> Unit,
    private val transform: (Long) -> Any?,
    private val onComplete: () -> Unit
) {
    suspend fun CoroutineScope.poll() {
        // Yields the values 0 through seconds in ascending order. For example, seconds = 3 gives
        // 0,1,2,3, which takes about four seconds. A negative seconds gives an empty range.
        val range = (seconds downTo 0).reversed()
        range.asFlow()
            .onEach {
                // One second passes before each element reaches collect.
                delay(1000)
            }
            .onStart {
                action(null)
            }
            .onCompletion {
                // A null cause means the flow finished normally. After an upstream failure, the
                // catch below calls onComplete instead.
                if (it == null) onComplete()
            }
            .catch {
                FlowErrorHandler(action, transform, onComplete).handleFailure(it)
            }
            .collect {
                action(transform(it))
            }
    }
}
