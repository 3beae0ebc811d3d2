/*
 * Switches to the main dispatcher, applies transform to initialValue and awaits action with the
 * result before returning.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun <T> FlowCollector<*>.emitLiveDataBlock(
    initialValue: Long,
    transform: (Long) -> T,
    action: suspend (T) -> Unit
) {
    withContext(Dispatchers.Main) {
        action(transform(initialValue))
    }
}
