/*
 * Wraps another MutexContext so that each withMutex call first suspends while its Latch is closed,
 * then runs the action through the delegate. Waiting continuations are added to the latch's
 * awaiters under its lock, and are taken out again if cancelled.
 */
package app.shared

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class MutexedContextElement(
    val delegate: MutexContext
) : MutexContext {
    val mutex = Latch()

    /**
     * Uses the shared MutexContext key, so in a coroutine context this element replaces any other
     * MutexContext.
     */
    override val key: CoroutineContext.Key<*>
        get() = MutexContext.Key

    // Waits until the latch is open, then hands the call to the delegate.
    override suspend fun <T> withMutex(action: (Long) -> T): T {
        // An open latch skips suspension entirely.
        if (!mutex.isOpen) {
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(mutex.lock) {
                    mutex.awaiters.add(continuation)
                }
                continuation.invokeOnCancellation {
                    synchronized(mutex.lock) {
                        mutex.awaiters.remove(continuation)
                    }
                }
            }
        }
        return delegate.withMutex(action)
    }
}
