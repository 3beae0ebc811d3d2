/*
 * Sets state to true, waits 500 ms, then runs callback, and can be passed wherever a suspend block
 * taking a CoroutineScope is expected.
 */
package app.ui.compose

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedToggleAction(
    private val callback: () -> Unit,
    private val state: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /** For launching as a coroutine block; the continuation argument is unused. */
    @Suppress("UNCHECKED_CAST")
    constructor(callback: () -> Unit, state: MutableState<*>, completion: Continuation<*>?) : this(callback, state as MutableState<Boolean>)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        state.value = true
        // delay is cancellable, so cancelling the coroutine here skips callback while state stays
        // true.
        delay(500L)
        callback()
    }
}
