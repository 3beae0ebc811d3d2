/*
 * Base view model for the item screen that reads its navigation arguments from SavedStateHandle
 * and sends item tracking through EventTrackingManager. onItemLoaded stores the latest item and
 * fires the presented event and the SCREEN_ITEM event only while hasItemTracked and
 * hasScreenTracked are still false, then sets them. trackScreenItem builds its parameters from the
 * item, the saved arguments and hasSuggestion, so hasSuggestion must be set before the first load
 * to be reported as true.
 */
package app.itemview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.EventRepository
import app.model.id.ItemId
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.util.DateFormatter
import app.util.ImpressionHelper
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

abstract class BaseItemViewModel(
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val eventRepository: EventRepository,
    val impressionHelper: ImpressionHelper
) : ViewModel() {

    /**
     * These are public flags: the first two gate the one-time events in onItemLoaded, and
     * hasSuggestion feeds HAS_SUGGESTION.
     */
    var hasScreenTracked = false
    var hasItemTracked = false
    var hasStateRestored = false
    var hasSuggestion = false

    /**
     * The flag picks the event: true sends the available event with the item type, and false sends
     * the unavailable event with no parameters.
     */
    fun trackItemPresented(item: BasicItem, isFutureItem: Boolean) {
        if (isFutureItem) {
            eventTrackingManager.trackEvent(
                TrackingEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                mapOf(
                    EventParam.ITEM_TYPE to item.itemTypeForTrackingValue()
                )
            )
        } else {
            eventTrackingManager.trackEvent(TrackingEvent.CORE_UNAVAILABLE_PRODUCT_PRESENTED)
        }
    }

    fun trackEvent(event: TrackingEvent, params: Map<EventParam, Any?>) {
        eventTrackingManager.trackEvent(event, params)
    }

    fun getItemId(): String? {
        return savedStateHandle.get<ItemId>("item_id")?.value
    }

    fun getFillerType(): String? {
        return savedStateHandle.get<String>("fillerType")
    }

    fun getEnterFrom(): String? {
        return savedStateHandle.get<String>("enter_from")
    }

    fun getDeeplinkId(): String? {
        return savedStateHandle.get<String>("deeplink_id")
    }

    fun getOpenedFrom(): String? {
        return savedStateHandle.get<String>("openedFrom")
    }

    /** Where the item screen was opened from, as the tracking names it. */
    fun itemOrigin(): String? = getOpenedFrom()

    private var loadedItem: BasicItem? = null

    /** The item last handed to [onItemLoaded], null before one is loaded. */
    fun currentItem(): BasicItem? = loadedItem

    /** [onItemLoaded] with the item's own availability. */
    fun onItemLoaded(item: BasicItem, origin: String?) = onItemLoaded(item, item.isItemAvailable, origin)

    /**
     * Keeps the loaded item and tracks it once: presented as available or not, and the item screen
     * as opened from [origin].
     */
    fun onItemLoaded(item: BasicItem, available: Boolean, origin: String? = itemOrigin()) {
        loadedItem = item
        // Every call replaces loadedItem, but tracking runs only on the first call, so a later,
        // different item sends nothing.
        if (hasItemTracked) return
        hasItemTracked = true
        trackItemPresented(item, available)
        // If hasScreenTracked is already true, only the presented event is sent.
        if (!hasScreenTracked) {
            hasScreenTracked = true
            trackScreenItem(item, origin)
        }
    }

    fun trackScreenItem(item: BasicItem?, openedFromScreenName: String?) {
        // A null item sends nothing.
        item?.let {
            val map = HashMap<EventParam, Any?>()

            map[EventParam.AVAILABLE_STOCK] = item.itemsAvailable
            map[EventParam.PACKAGING_TYPE] = item.information.packagingOption.trackingName
            map[EventParam.ITEM_CATEGORY] = item.information.itemCategory
            // Missing arguments fall back to fixed values: a "None" bucket, empty screen names,
            // false for deeplink, and "none" for source and campaign.
            map[EventParam.DISCOVER_BUCKET] = getFillerType() ?: "None"
            map[EventParam.HAS_SUGGESTION] = hasSuggestion
            map[EventParam.OPENED_FROM] = openedFromScreenName ?: ""
            map[EventParam.OPENED_FROM_DEEPLINK] = savedStateHandle.get<Boolean>("isFromDeeplink") ?: false
            map[EventParam.DEEPLINK_SOURCE] = savedStateHandle.get<HashMap<String, String>>("deeplinkParametersMap")?.get("source") ?: "none"
            map[EventParam.DEEPLINK_CAMPAIGN_ID] = savedStateHandle.get<HashMap<String, String>>("deeplinkParametersMap")?.get("campaign_id") ?: "none"
            // This is true only when a pickup start exists and is not in the past; a missing start
            // gives false.
            map[EventParam.FUTURE_ITEM] = item.pickupInterval.intervalStart?.let { !DateFormatter.isInPast(it) } ?: false
            map[EventParam.ITEM_ID] = item.information.itemId.value
            map[EventParam.STORE_ID] = item.store.storeId.orEmpty()
            map[EventParam.ITEM_TYPE] = item.itemTypeForTrackingValue()
            // This is true whenever dynamicPriceInfo is non-null, whatever it holds.
            map[EventParam.DYNAMIC_ITEM] = item.information.dynamicPriceInfo?.let { true } ?: false
            map[EventParam.OPENED_FROM_SCREEN_NAME] = openedFromScreenName ?: ""

            // Subtypes add their own parameters, while any other BasicItem sends only the shared
            // ones.
            when (item) {
                is SeltaRiaItem -> {

                    // Distance is multiplied by 1000 and truncated, so 1.2345 becomes 1234. Times
                    // are divided by 1000 and then 60, truncating, so 150000 becomes 2 minutes.
                    map[EventParam.USER_MEAL_DISTANCE_METERS] = (item.distance * 1000).toInt()
                    map[EventParam.MINUTES_LEFT_TO_COLLECT] = (item.timeLeftToCollect / 1000 / 60).toInt()
                    map[EventParam.MINUTES_TO_COLLECT_WHEN_LISTED] = (item.timeToCollect / 1000 / 60).toInt()
                    item.pickupInterval.pickupWindowStartSecond?.let { map[EventParam.PICKUP_WINDOW_START_SECOND] = it }
                }

                is CharityItem -> {

                    // Quantities are summed as Long, then narrowed to Int; an empty product list
                    // gives 0.
                    map[EventParam.AVAILABLE_PRODUCT] = item.information.products.sumOf { it.quantity.toLong() }.toInt()
                }
            }

            eventTrackingManager.trackEvent(
                TrackingEvent.SCREEN_ITEM,
                map
            )
        }
    }
}
