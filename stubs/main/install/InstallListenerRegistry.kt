// Stand-in for an unavailable library internal: Play in-app update's install-state listener registry.
package install

import android.util.Log
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import java.util.Locale

/** Holds the install-state listeners and hands each new install state to all of them. */
class InstallListenerRegistry {
    val logger = Logger("AppUpdateListenerRegistry")
    val listeners: MutableSet<InstallStateUpdatedListener> = LinkedHashSet()

    @Synchronized
    fun notifyListeners(state: InstallState) {
        for (listener in listeners.toList()) listener.onStateUpdate(state)
    }

    /** Writes formatted messages under its tag. */
    class Logger(private val tag: String) {
        fun log(format: String, vararg args: Any?) {
            if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, *args))
        }
    }
}
