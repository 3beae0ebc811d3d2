package broadcast

import android.content.Intent

/** Handles a broadcast intent passed on by a receiver. */
interface IntentBroadcastHandler {
    fun handleIntent(intent: Intent)
}
