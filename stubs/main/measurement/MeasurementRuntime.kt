// Stand-in for an unavailable library internal: the measurement service's runtime (logger, settings, worker).
package measurement

import android.util.Log
import java.util.concurrent.Executors

/** The parts of the measurement runtime its broadcast receiver uses. */
class MeasurementRuntime {
    val logger = Logger()
    val settings = Settings()
    val scheduler = Scheduler()

    /** Set once the receiver has been told that triggers are available. */
    @Volatile
    var triggersAvailable = false

    fun onTriggersAvailable() {
        triggersAvailable = true
    }

    class Logger {
        val warning = Channel(Log.WARN)
        val verbose = Channel(Log.VERBOSE)
    }

    class Channel(private val priority: Int) {
        fun log(message: String) {
            if (Log.isLoggable("FA", priority)) Log.println(priority, "FA", message)
        }
    }

    class Settings {
        fun isEnabled(origin: String?, flag: MeasurementFlags.Flag): Boolean = flag.defaultValue
    }

    /** Runs tasks one after another on a background thread. */
    class Scheduler {
        private val worker = Executors.newSingleThreadExecutor()

        fun runOnWorker(task: Runnable) {
            worker.execute(task)
        }
    }

    companion object {
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
