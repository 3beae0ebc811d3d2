package app.util

import analytics.ImpressionEvent
import app.util.ImpressionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listing.VisibleItem

class ItemListLoader(
    val items: List<VisibleItem?>,
    val tracker: ImpressionTracker,
    val source: ImpressionSource,
    val onImpression: (ImpressionEvent) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // One thread at a time, so each check and reservation of a key runs without a break.
        val checks = Dispatchers.Default.limitedParallelism(1)
        // Null entries, items, ids and views are skipped without any callback.
        for (visibleItem in items) {
            if (visibleItem != null) {
                val item = visibleItem.item
                if (item != null) {
                    val id = item.id
                    if (id != null) {
                        val view = visibleItem.view
                        if (view != null) {
                            // The key combines the item's id with the source
                            val key = id + source
                            // Each item is checked in its own coroutine, so the 300 ms waits of
                            // the visible items run side by side.
                            scope.launch {
                                val event = withContext(
                                    checks,
                                    DelayedItemCreation(
                                        visibleItem.position,
                                        visibleItem.subPosition,
                                        view,
                                        item,
                                        source,
                                        tracker,
                                        key,
                                        null
                                    )
                                )
                                // A null event means the item was already tracked or did not stay
                                // visible.
                                if (event != null) {
                                    onImpression(event)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
