// Stand-in for an unavailable library internal: Firebase Messaging's token sync task, package-private in the SDK.
package sync

import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Refreshes the messaging token; it waits for a network before running. */
class ExceptionEntry(val firebaseMessaging: FirebaseMessaging, private val context: Context) : Runnable {

    fun getContext(): Context = context

    fun isDeviceConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    override fun run() {
        firebaseMessaging.token
    }
}

private val syncExecutor = Executors.newSingleThreadScheduledExecutor()

/** Runs the sync task after the given delay (the SDK's own method is package-private). */
fun FirebaseMessaging.enqueueTaskWithDelaySeconds(task: Runnable, delaySeconds: Long) {
    syncExecutor.schedule(task, delaySeconds, TimeUnit.SECONDS)
}
