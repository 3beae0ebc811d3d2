/*
 * Holds one analytics event, decoded from stored JSON, as a mutable object. Each property,
 * eventType included, starts null and stays null unless the source set it, so readers must
 * null-check every field.
 */
package analytics

import ingestion.IngestionMetadata

/** One stored analytics event as read back from its JSON form; every field but [eventType] may be absent. */
class AnalyticsEvent {
    var eventType: String? = null
    var userId: String? = null
    var deviceId: String? = null
    var time: Long? = null
    /**
     * These maps are mutable, so code holding the event can change its entries in place.
     */
    var eventProperties: MutableMap<String, Any>? = null
    var userProperties: MutableMap<String, Any>? = null
    var groups: MutableMap<String, Any>? = null
    var groupProperties: MutableMap<String, Any>? = null
    var appVersion: String? = null
    var platform: String? = null
    var osName: String? = null
    var osVersion: String? = null
    var deviceBrand: String? = null
    var deviceManufacturer: String? = null
    var deviceModel: String? = null
    var carrier: String? = null
    var country: String? = null
    var region: String? = null
    var city: String? = null
    var dma: String? = null
    var language: String? = null
    var price: Double? = null
    var quantity: Int? = null
    var revenue: Double? = null
    var productId: String? = null
    var revenueType: String? = null
    var locationLat: Double? = null
    var locationLng: Double? = null
    var ip: String? = null
    var idfa: String? = null
    var idfv: String? = null
    var adid: String? = null
    var androidId: String? = null
    var androidAppSetId: String? = null
    var eventId: Long? = null
    var sessionId: Long? = null
    var insertId: String? = null
    var library: String? = null
    var partnerId: String? = null
    /**
     * Null when the event has no tracking plan. Each field of a present plan may still be null.
     */
    var plan: EventPlan? = null
    var ingestionMetadata: IngestionMetadata? = null
}
