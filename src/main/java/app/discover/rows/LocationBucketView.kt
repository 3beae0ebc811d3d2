package app.discover.rows

import android.content.Context
import app.ui.binding.DiscoverLocationBaseBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/**
 * Row holding the location card layout; it has nothing of its own to bind.
 */
class LocationBucketView(context: Context, variant: Int) : BaseBucketRowView(context, variant) {
    lateinit var binding: DiscoverLocationBaseBinding

    override fun setDiscoverRow(discoverRow: DiscoverRow) {}
}
