package app.dialogs

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Holds the app's serial background executor: tasks run one after another on a pool of daemon
 * threads.
 */
object ExecutorHolder {
    @JvmField
    val queuedExecutor: Executor = QueuedExecutor(
        Executors.newCachedThreadPool { runnable -> Thread(runnable, "queued").apply { isDaemon = true } },
        0
    )
}
