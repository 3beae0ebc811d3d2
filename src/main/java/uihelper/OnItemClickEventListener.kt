/*
 * Wraps an AdapterView's item click listener like the plain click wrapper, forwarding each item
 * click to the listener present at construction and then logging an event if both weakly held
 * views survive.
 */
package uihelper

import android.view.View
import android.widget.AdapterView
import java.lang.ref.WeakReference
import viewmapping.EventMapping

internal class OnItemClickEventListener(
    private val mapping: EventMapping,
    rootView: View,
    hostView: AdapterView<*>,
) : AdapterView.OnItemClickListener {
    private val hostView: WeakReference<AdapterView<*>> = WeakReference(hostView)
    private val rootView: WeakReference<View> = WeakReference(rootView)
    private val originalListener: AdapterView.OnItemClickListener? = hostView.onItemClickListener
    private val isActive: Boolean = true

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // There is no crash guard here, so an exception from the original listener or the logger
        // reaches the caller.
        originalListener?.onItemClick(parent, view, position, id)
        val rootView = this.rootView.get()
        val hostView = this.hostView.get()
        if (rootView != null && hostView != null) {
            ClickEventLogger.logEvent(mapping, rootView, hostView)
        }
    }
}
