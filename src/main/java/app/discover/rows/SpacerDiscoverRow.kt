/*
 * Binds a ListBucketRow's title, subtext and optional spacer text into a row, and ignores other
 * row types. The binding must be assigned before setDiscoverRow runs.
 */
package app.discover.rows

import android.content.Context
import android.view.View
import app.ui.binding.SpacerRowBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.ListBucketRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class SpacerDiscoverRow(context: Context) : DiscoverRowView(context) {
    lateinit var bucket: DiscoverBucket
    lateinit var binding: SpacerRowBinding

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if(discoverRow !is ListBucketRow){
            return
        }

        bucket = discoverRow.bucket
        binding.titleText.text = bucket.title
        binding.subtitleText.text = bucket.subtext

        if (!bucket.spacer.isNullOrEmpty()) {
            binding.spacerText.text = bucket.spacer
            binding.spacerText.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the spacer's space in the layout when there is no
            // spacer text.
            binding.spacerText.visibility = View.INVISIBLE
        }
    }
}
