package app.util

import analytics.ImpressionEvent
import android.graphics.Rect
import android.view.View
import com.app.tgtg.model.remote.item.response.BasicItem
import listing.ImpressionItem

/**
 * Remembers which list rows were reported as seen, keyed by item id and source, so each is
 * reported once, and measures how much of a row is on screen.
 */
class ImpressionTracker {
    /** Single items reported (or waiting to be), by key. */
    val trackedItems: MutableMap<String, BasicItem> = HashMap()

    /** List rows reported (or waiting to be), by key. */
    val trackedListItems: MutableMap<String, ImpressionItem> = HashMap()

    /** The impression of [item] shown in [source] at [position] / [subPosition]. */
    fun createItemImpression(
        item: BasicItem,
        source: ImpressionSource,
        tag: String?,
        position: Int,
        subPosition: Int,
    ): ImpressionEvent = ImpressionEvent(
        "",
        TrackingIds.sessionId(),
        TrackingIds.userId(),
        item.information.itemId.value,
        source,
        position,
        tag,
        position,
        subPosition,
        item.information.name,
        item.store.storeId,
        null,
        "Android",
        "24.6.1",
        null,
    )

    /** Whether at least [threshold] percent of [view]'s [type] extent is on screen. */
    fun isViewVisible(view: View, type: VisibilityType, threshold: Int): Boolean {
        val rect = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(rect) || view.width == 0 || view.height == 0) return false
        val percent = when (type) {
            VisibilityType.WIDTH -> rect.width() * 100 / view.width
            VisibilityType.HEIGHT -> rect.height() * 100 / view.height
            VisibilityType.AREA -> (rect.width().toLong() * rect.height() * 100 / (view.width.toLong() * view.height)).toInt()
        }
        return percent >= threshold
    }
}
