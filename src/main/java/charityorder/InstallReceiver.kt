package charityorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receiver the order screen keeps while an app install it started is under way; each broadcast
 * is handed to [onInstallBroadcast].
 */
class InstallReceiver(private val onInstallBroadcast: (Intent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onInstallBroadcast(intent)
    }
}
