package app.dialogs

import android.app.Activity
import kotlinx.coroutines.Job

/** Jobs an order screen started and must stop when it goes away. */
class OrderTracker(private val activity: Activity) {
    private val jobs = ArrayList<Job>()

    fun add(job: Job) {
        jobs.add(job)
    }

    /** Cancels every job still running. */
    fun dispose() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }
}
