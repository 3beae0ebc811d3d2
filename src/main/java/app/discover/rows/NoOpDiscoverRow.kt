/*
 * This row view ignores every DiscoverRow it is given and shows nothing.
 */
package app.discover.rows

import android.content.Context
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

class NoOpDiscoverRow(context: Context) : DiscoverRowView(context) {
    override fun setDiscoverRow(discoverRow: DiscoverRow) {}
}
