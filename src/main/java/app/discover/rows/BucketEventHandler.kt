/*
 * Dispatches one callback argument by eventType. 0 removes the row matching a DiscoverRow from the
 * adapter and notifies it, 1 passes a CityGuide to rowTypeMapper, and any other value forwards an
 * impression to rowRemovedConsumer.
 */
package app.discover.rows

import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.item.CityGuide
import app.tracking.DiscoverImpression

internal class BucketEventHandler(
    private val adapter: DiscoverBucketAdapter,
    private val eventType: Int,
) : (Any?) -> Unit {
    override operator fun invoke(p0: Any?) {
        when (eventType) {
            0 -> {
                val rowIndex = adapter.indexOfRowType(p0 as DiscoverRow)
                // indexOfRowType gives -1 when no row matches; then nothing changes and
                // emptyCallback is not called.
                if (rowIndex != -1) {
                    adapter.rows.removeAt(rowIndex)
                    adapter.notifyItemRemoved(rowIndex)
                    adapter.emptyCallback?.invoke()
                }
            }
            1 -> {
                adapter.rowTypeMapper(p0 as CityGuide)
            }
            else -> {
                adapter.rowRemovedConsumer?.invoke(p0 as DiscoverImpression)
            }
        }
    }
}
