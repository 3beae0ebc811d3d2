package app.home

import app.tracking.EventParam
import app.tracking.TrackingEvent

/** Sends a tracking event on behalf of a popup of the main screen. */
fun interface TrackEventListener {
    fun onTrackEvent(event: TrackingEvent, params: Map<EventParam, Any?>)
}
