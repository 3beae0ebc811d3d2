package app.charity.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.annotation.RequiresApi

/** Registers receivers the way Android 13 and newer require. */
object ReceiverRegistration {

    /** The download manager is another app, so the receiver is exported. */
    @RequiresApi(33)
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }
}
