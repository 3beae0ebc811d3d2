/*
 * Forwards a back-invoked event by kind: 0 to a tracking sink, 1 runs target as a Runnable, 2 to
 * the cookie dialog, and any other value to a BackEventHandler.
 */
package app.dialogs

import android.window.OnBackInvokedCallback
import app.consent.CookieConsentDialog
import navigation.BackEventHandler

// kind selects which target type receives the back event.
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : OnBackInvokedCallback {

    override fun onBackInvoked() = when (kind) {
        0 -> (target as TrackingEventSink).handleBackInvoked()
        1 -> (target as Runnable).run()
        2 -> (target as CookieConsentDialog).handleBackInvoked()
        else -> (target as BackEventHandler).handleBackInvoked()
    }
}
