package app.discover.rows

import android.content.Context
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.GridBucketRow

/**
 * Row for a grid bucket, which the feed does not draw: once bound it removes itself from the
 * list through [selfRemovalRunnable].
 */
class SelfRemovingBucketView(context: Context) : DiscoverRowView(context) {
    var selfRemovalRunnable: Runnable? = null

    /** The row last bound here. */
    var row: DiscoverRow? = null

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is GridBucketRow) return
        row = discoverRow
        selfRemovalRunnable?.let { post(it) }
    }
}
