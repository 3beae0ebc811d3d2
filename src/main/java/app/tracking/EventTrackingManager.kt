package app.tracking

import analytics.AnalyticsInitializer
import analytics.ConsentController
import analytics.ConsentStorage
import analytics.DeviceInfo
import analytics.PrivacySettings
import app.auth2.RewardKeyDefaults
import timber.log.Timber

/**
 * Reports screens, actions and purchases to analytics while the user's consent allows it.
 */
class EventTrackingManager(
    val consentSource: ConsentStorage,
    val trackingListener: PrivacySettings,
    val consentController: ConsentController,
    val analyticsInitializer: AnalyticsInitializer,
    val rewardKeyDefaults: RewardKeyDefaults,
    val deviceInfo: DeviceInfo
) {
    /** Whether events are reported; starts from the stored consent. */
    var isTracking: Boolean = consentSource.apply { attach(rewardKeyDefaults) }.isConsentGiven()

    /** The analytics session, which also takes the user attributes. */
    val analytics: AnalyticsInitializer get() = analyticsInitializer

    var userId: String? = null
        private set

    fun track(event: TrackingEvent) = trackEvent(event, emptyMap<Any, Any?>())

    fun track(event: TrackingEvent, params: Map<*, Any?>?) = trackEvent(event, params)

    fun track(event: TrackingEvent, param: EventParam, value: Any?) = trackEvent(event, mapOf(param to value))

    /** The order screens name the parameters "properties". */
    @JvmName("trackProperties")
    fun track(event: TrackingEvent, properties: HashMap<EventParam, Any?>) = trackEvent(event, properties)

    fun trackEvent(event: TrackingEvent) = trackEvent(event, emptyMap<Any, Any?>())

    fun trackEvent(event: TrackingEvent, param: EventParam, value: Any?) = trackEvent(event, mapOf(param to value))

    /** Reports [event] with [params], as the item screen's favourite toggle names it. */
    fun logEvent(event: TrackingEvent, params: Map<*, Any?>) = trackEvent(event, params)

    fun trackEvent(event: TrackingEvent, params: Map<*, Any?>?) {
        if (!isTracking) return
        val properties = params.orEmpty().entries.joinToString { (key, value) ->
            "${(key as? EventParam)?.key ?: key}=$value"
        }
        Timber.d("track %s {%s}", event.key, properties)
    }

    fun trackEventWithParam(event: TrackingEvent, param: Any, value: Any?) = trackEvent(event, mapOf(param to value))

    fun trackEventWithParams(event: TrackingEvent, params: Map<*, Any?>) = trackEvent(event, params)

    fun trackScreen(screen: TrackingEvent) = trackEvent(screen)

    fun trackScreenWithParams(screen: TrackingEvent, params: Map<*, Any?>?) = trackEvent(screen, params)

    /**
     * Reports a collected or bought item with its price.
     */
    fun trackItemCollected(itemType: String, currency: String?, value: Any?, storeName: String?, itemId: Any?) {
        logEvent(itemType, currency, value, storeName, itemId)
    }

    fun logEvent(itemType: String, currency: String?, value: Any?, storeName: String?, itemId: Any?) {
        if (!isTracking) return
        Timber.d("item %s %s %s %s %s", itemType, itemId, storeName, value, currency)
    }

    /** Ties later events to the signed-in user. */
    fun identify(userId: String?, email: String?) {
        this.userId = userId
        if (isTracking) Timber.d("identify %s", userId)
    }
}
