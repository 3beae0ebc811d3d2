package app.util

import analytics.ImpressionEvent
import app.util.ImpressionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listing.VisibleItem

class ItemListLoader(
    val items: List<VisibleItem?>,
    val tracker: ImpressionTracker,
    val source: ImpressionSource,
    val onImpression: (ImpressionEvent) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null entries, items, ids and views are skipped without any callback.
        for (visibleItem in items) {
            if (visibleItem != null) {
                val item = visibleItem.item
                if (item != null) {
                    val id = item.id
                    if (id != null) {
                        val view = visibleItem.view
                        if (view != null) {
                            // La clave combina el id del item con la fuente
                            val key = id + source
                            // Each item is awaited in turn, so every visible item adds its own 300
                            // ms wait and the loop takes that long per item.
                            val event = withContext(
                                Dispatchers.Default,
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
