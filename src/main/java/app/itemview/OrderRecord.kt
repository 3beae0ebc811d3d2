package app.itemview

import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Tracking callback of an item screen module; kind 0 sends the event through the item screen. */
class OrderRecord(private val activity: ItemViewActivity, private val kind: Int) : (TrackingEvent, Map<EventParam, Any?>) -> Unit {
    override fun invoke(event: TrackingEvent, params: Map<EventParam, Any?>) {
        when (kind) {
            0 -> activity.viewModel.trackEvent(event, params)
        }
    }
}
