/*
 * Wraps a view's click handling: each click first runs the listener that was on the host view when
 * the wrapper was built, then logs a click event for the mapping if both the root and host views
 * are still alive.
 */
package uihelper

import android.view.View
import app.crash.CrashGuard
import java.lang.ref.WeakReference
import viewmapping.EventMapping
import viewmapping.ViewInspector

internal class OnClickEventListener(
    private val mapping: EventMapping,
    rootView: View,
    hostView: View,
) : View.OnClickListener {
    /**
     * Weak references keep this listener from holding the views in memory; once either is
     * collected, clicks still reach the original listener but are no longer logged.
     */
    private val hostView: WeakReference<View> = WeakReference(hostView)
    private val rootView: WeakReference<View> = WeakReference(rootView)
    /**
     * The existing listener is read only once, at construction, so a listener set on the view
     * later is not forwarded to.
     */
    private val originalListener: View.OnClickListener? = ViewInspector.getExistingOnClickListener(hostView)
    private val isActive: Boolean = true

    // Each guard level reports failures thrown by the level inside it.
    override fun onClick(view: View) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            if (CrashGuard.isCrashing(this)) {
                return
            }
            try {
                if (CrashGuard.isCrashing(this)) {
                    return
                }
                try {
                    // The original listener runs before logging, so if it throws, no event is
                    // logged and the failure goes to the crash guard.
                    originalListener?.onClick(view)
                    val rootView = this.rootView.get()
                    val hostView = this.hostView.get()
                    if (rootView != null && hostView != null) {
                        ClickEventLogger.logEvent(mapping, rootView, hostView)
                    }
                } catch (throwable: Throwable) {
                    CrashGuard.handleThrowable(this, throwable)
                }
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(this, throwable)
            }
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(this, throwable)
        }
    }
}
