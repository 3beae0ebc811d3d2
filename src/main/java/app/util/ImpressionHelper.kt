package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Records which items were shown in a list, once per item, so impressions are reported only for
 * items the user could see.
 */
class ImpressionHelper {
    /** Ids of the items already reported. */
    val trackedItems: MutableSet<String> = mutableSetOf()

    /** The same set as [trackedItems]. */
    val impressions: MutableSet<String>
        get() = trackedItems

    /**
     * Reports the items fully visible in [layoutManager] that were not reported yet; [items] is
     * aligned with the adapter positions (null for rows that are not items).
     */
    fun trackVisibleItems(
        items: List<BasicItem?>,
        layoutManager: LinearLayoutManager,
        source: ImpressionSource,
        onItemsTracked: (Any?) -> Unit
    ) {
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first == -1 || last == -1) return
        val tracked = (first..last).mapNotNull { items.getOrNull(it) }
            .filter { trackedItems.add(it.information.itemId.value) }
        if (tracked.isNotEmpty()) onItemsTracked(tracked)
    }

    /**
     * Reports the visible items of [items] not reported yet, one call of [onImpression] per item.
     */
    fun trackImpression(
        items: List<*>,
        layoutManager: LinearLayoutManager,
        source: Any?,
        onImpression: (Any?) -> Unit
    ) {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == -1 || last == -1) return
        for (position in first..last) {
            val item = items.getOrNull(position) as? BasicItem ?: continue
            if (trackedItems.add(item.information.itemId.value)) onImpression(item)
        }
    }

    /** The same as [trackImpression]. */
    fun trackImpressions(items: List<*>, layoutManager: LinearLayoutManager, source: Any?, onImpression: (Any?) -> Unit) =
        trackImpression(items, layoutManager, source, onImpression)

    /** The same as [trackImpression], with the exposure callback named as the favourites list names it. */
    fun track(items: List<*>, layoutManager: LinearLayoutManager, source: Any?, onExposed: (Any?) -> Unit) =
        trackImpression(items, layoutManager, source, onExposed)

    /** The impression of [item] seen in [listType], opened from the deep link [deeplinkId] if any. */
    fun createImpression(item: BasicItem, listType: app.tracking.FavoriteListType, deeplinkId: String? = null): app.tracking.DiscoverImpression =
        app.tracking.DiscoverImpression(item.information.itemId.value, fillerType = listType.name, deeplinkId = deeplinkId)
}
