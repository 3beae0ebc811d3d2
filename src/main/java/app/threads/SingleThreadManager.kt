/*
 * Tracks at most one Thread per ThreadPurpose, so starting a purpose first interrupts and forgets
 * the previous thread. The returned thread is created and named after the purpose but not started,
 * so the caller must call start.
 */
package app.threads

import app.cash.paykit.core.utils.ThreadPurpose
import app.logging.Logger

class SingleThreadManager(private val logger: Logger) : ThreadManager {
    private val threads = mutableMapOf<ThreadPurpose, Thread?>()

    override fun startThread(purpose: ThreadPurpose, runnable: Runnable): Thread {
        interruptThread(purpose)
        return Thread(runnable, purpose.name).also {
            threads[purpose] = it
        }
    }

    override fun interruptThread(purpose: ThreadPurpose) {
        try {
            // Interrupt only signals the old thread without waiting for it, so the old and new
            // threads can briefly run together.
            threads[purpose]?.interrupt()
        } catch (ex: Exception) {
            logger.logError("SingleThreadManager", "Failed to interrupt thread: ${purpose.name}", ex)
        } finally {
            // Clears the slot even when interrupting throws.
            threads[purpose] = null
        }
    }
}
