package analytics

import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.item.response.BasicItem
import tracking.ContextType

/** A tracking event with its parameters. */
class ItemEvent(val event: TrackingEvent, val params: Map<EventParam, Any?>)

/**
 * The favourite change of [item], shown in [context] and opened from [origin], as a tracking
 * event.
 */
fun EventTrackingManager.buildItemEvent(item: BasicItem, context: ContextType, origin: String?): ItemEvent =
    ItemEvent(
        TrackingEvent.ACTION_ADD_TO_FAVORITES,
        mapOf(
            EventParam.ITEM_ID to item.information.itemId.value,
            EventParam.STORE_ID to item.store.storeId.orEmpty(),
            EventParam.ITEM_TYPE to item.itemTypeForTrackingValue(),
            EventParam.OPENED_FROM to (origin ?: context.name),
        ),
    )

/** Sends [event] with its parameters. */
fun EventTrackingManager.track(event: ItemEvent) = trackEvent(event.event, event.params)
