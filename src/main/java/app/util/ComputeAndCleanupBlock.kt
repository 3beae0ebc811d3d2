/*
 * Hands transform(0) to action; onFinish runs only if action returns without throwing.
 */
package app.util

import kotlinx.coroutines.CoroutineScope

internal suspend fun <T> CoroutineScope.computeAndCleanupBlock(
    transform: (Long) -> T,
    action: suspend (T) -> Unit,
    onFinish: () -> Unit
) {
    action(transform(0L))
    onFinish()
}
