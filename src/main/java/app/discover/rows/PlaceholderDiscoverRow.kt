/*
 * This row view's setDiscoverRow does nothing, so it keeps its empty layout.
 */
package app.discover.rows

import android.content.Context
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

class PlaceholderDiscoverRow(context: Context) : DiscoverRowView(context) {
    override fun setDiscoverRow(discoverRow: DiscoverRow) {}
}
