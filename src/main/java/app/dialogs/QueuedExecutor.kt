/*
 * Serializes tasks on delegate. Each task is wrapped so that when it ends, even by throwing, the
 * next queued task moves into active and goes to the delegate. A submission starts at once only
 * while active is null. Both modes follow this path.
 */
package app.dialogs

import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs submitted tasks one after another on the delegate executor.
class QueuedExecutor(
    @JvmField val delegate: Executor,
    @JvmField val mode: Int,
) : Executor {
    @JvmField val queue: ArrayDeque<Runnable> = ArrayDeque<Runnable>()
    @JvmField val lock = Any()
    /**
     * Stays non-null while a task is with the delegate; it returns to null only when a poll finds
     * the queue empty.
     */
    @JvmField var active: Runnable? = null

    private fun enqueue(runnable: Runnable) {
        synchronized(lock) {
            queue.add(Runnable { try { runnable.run(); } finally { scheduleNext(); } })
            if (active == null) { scheduleNext() }
        }
    }

    private fun runNext() {
        synchronized(lock) {
            active = queue.poll()
            if (active != null) { delegate.execute(active) }
        }
    }

    fun scheduleNext() {
        when(mode) {
            0 -> runNext()
            else -> synchronized(lock) {
                active = queue.poll()
                if (active != null) { delegate.execute(active) }
            }
        }

    }

    override fun execute(command: Runnable) {
        when(mode) {
            0 -> enqueue(command)

            else -> {
                synchronized(lock) {
                    queue.offer(Runnable { try { command.run() } finally { scheduleNext() } })
                    if (active == null) { scheduleNext() }
                }
            }
        }
    }
}
