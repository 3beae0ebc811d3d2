/*
 * Works as a suspending function that turns a list item's on-screen view into an impression event
 * at most once per key. The key is reserved in the tracker's trackedListItems before the wait, so
 * a second run for the same key, during the wait or after a success, returns null; only a view
 * visible both before and after the wait yields an event.
 */
package app.util

import analytics.ImpressionEvent
import app.util.ImpressionSource
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import listing.ImpressionItem
import views.isVisibleOnScreen

class DelayedItemCreation(
    val position: Int,
    val subPosition: Int,
    val view: View,
    val item: ImpressionItem,
    val source: ImpressionSource,
    val tracker: ImpressionTracker,
    val key: String,
    val tag: String?,
) : suspend (CoroutineScope) -> ImpressionEvent? {

    override suspend fun invoke(scope: CoroutineScope): ImpressionEvent? {
        if (tracker.trackedListItems.containsKey(key) || !isVisibleOnScreen(view)) {
            return null
        }
        tracker.trackedListItems.put(key, item)
        // The impression counts only if the view is still visible after 300 ms
        delay(300L)
        if (isVisibleOnScreen(view)) {
            return ImpressionEvent(
                "",
                TrackingIds.sessionId(),
                TrackingIds.userId(),
                item.id,
                source,
                item.index ?: 0,
                tag,
                position,
                subPosition,
                item.label,
                null,
                null,
                "Android",
                "24.6.1",
                null
            )
        }
        // Freeing the key lets a later pass count the item again.
        tracker.trackedListItems.remove(key)
        return null
    }
}
