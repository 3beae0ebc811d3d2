/*
 * Runs the same visible-before-and-after check for a BasicItem, reserving the key in the tracker's
 * trackedItems map and leaving the building of the result to the tracker's createItemImpression.
 */
package app.util

import app.util.ImpressionSource
import android.view.View
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import views.isVisibleOnScreen

class DelayedItemInsertion(
    val tracker: ImpressionTracker,
    val key: String,
    val view: View,
    val item: BasicItem,
    val source: ImpressionSource,
    val tag: String?,
    val position: Int,
    val subPosition: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (tracker.trackedItems.containsKey(key) || !isVisibleOnScreen(view)) {
            return null
        }
        tracker.trackedItems.put(key, item)
        // The impression counts only if the view is still visible after 300 ms
        delay(300L)
        if (isVisibleOnScreen(view)) {
            return tracker.createItemImpression(item, source, tag, position, subPosition)
        }
        // A view gone after the wait gives up its reservation, so the item can be counted on a
        // later check.
        tracker.trackedItems.remove(key)
        return null
    }
}
