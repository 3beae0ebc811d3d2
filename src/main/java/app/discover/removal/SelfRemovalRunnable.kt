package app.discover.removal

import app.discover.rows.CarouselBucketView
import app.discover.rows.DiscoverBucketAdapter
import app.discover.rows.SelfRemovingBucketView

/**
 * Takes a row out of the feed when its view has nothing left to show: kind 1 a carousel row,
 * kind 2 a row the feed does not draw.
 */
class SelfRemovalRunnable(
    private val kind: Int,
    private val view: Any,
    private val adapter: DiscoverBucketAdapter,
) : Runnable {
    override fun run() {
        val row = when (kind) {
            1 -> (view as CarouselBucketView).bucket
            else -> (view as SelfRemovingBucketView).row
        } ?: return
        val index = adapter.rows.indexOf(row)
        if (index != -1) {
            adapter.rows.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }
}
