/*
 * Strips order events whose page name the app settings JSON flags as deprecated, and collects, per
 * other settings key, a list of deprecated parameters. loadDeprecatedEvents fills the shared
 * collections from a settings fetch that bypasses the cache. filterDeprecatedEvents prunes only
 * after enabled is set true, using whatever deprecatedEvents holds at that point. Both methods
 * return early while CrashGuard marks the object as crashing, and report throwables to it.
 */
package app.analytics.deprecated

import app.analytics.internal.AppSettingsManager
import app.analytics.internal.ParamListParser
import app.context.AppContextHolder
import app.crash.CrashGuard
import app.ui.order.OrderEvent
import org.json.JSONObject

object DeprecatedEventsManager {

    /**
     * Cleared and refilled on each load, with one entry per key not flagged as a deprecated event.
     */
    val deprecatedParamsList = ArrayList<DeprecatedEventConfig>()
    /**
     * Never cleared here, so names added by earlier loads stay after later loads.
     */
    val deprecatedEvents = HashSet<String>()

    var enabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<OrderEvent>) {
        if (CrashGuard.isObjectCrashing(DeprecatedEventsManager::class.java)) return
        try {
            if (!enabled) return
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEvents.contains(event.pageName)) {
                    // Removing through the iterator prunes the caller's list in place without a
                    // ConcurrentModificationException.
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(DeprecatedEventsManager::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            val appSettings =
                AppSettingsManager.getAppSettings(AppContextHolder.getAppId(), loadFromCache = false)
            if (appSettings == null) return
            val jsonString = appSettings.rawJson
            // Missing or empty JSON returns before the clear below, so the previous parameter
            // lists are kept.
            if (jsonString == null || jsonString.length <= 0) return
            val eventsJSONMap = JSONObject(jsonString)
            deprecatedParamsList.clear()
            for (key in eventsJSONMap.keys()) {
                // If a value is not an object, this throws and the silent catch below ends the
                // loop with the list partly rebuilt.
                val eventObject = eventsJSONMap.getJSONObject(key)
                if (eventObject != null) {
                    if (eventObject.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(key)
                    } else {
                        val deprecatedParamArray = eventObject.optJSONArray("deprecated_param")

                        val config = DeprecatedEventConfig()
                        config.eventName = key
                        // A key with no deprecated_param array still gets an entry with an empty
                        // list.
                        config.deprecatedParams = ArrayList<String>()
                        if (deprecatedParamArray != null) {
                            config.deprecatedParams = ParamListParser.parseParamList(deprecatedParamArray)
                        }
                        deprecatedParamsList.add(config)
                    }
                }
            }
        } catch (e: Exception) {
            // Settings that fail to parse are ignored
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }
}
