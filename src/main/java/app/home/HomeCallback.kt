package app.home

import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.activities.main.MainActivity

/**
 * Tracking callback of the main screen's order-change popups: kind 0 the sent-back popup, kind 1
 * the changed-order popup; both send the event through the screen's view model.
 */
class HomeCallback(private val activity: MainActivity, private val kind: Int) : TrackEventListener {
    override fun onTrackEvent(event: TrackingEvent, params: Map<EventParam, Any?>) {
        activity.getViewModel().trackEvent(event, params.entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
    }
}
