package charityorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** Registering broadcast receivers on Android 13 and later, where the exported flag is required. */
object ReceiverUtils {

    /** Registers [receiver] for [filter]; it also hears broadcasts other apps and the system send. */
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }
}
