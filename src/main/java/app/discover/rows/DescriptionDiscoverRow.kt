/*
 * Binds a link bucket row to a description card. setDiscoverRow keeps the bucket and its url,
 * shows the bucket description, and makes a tap open the transparency zone in MainActivity. The
 * binding must be assigned before a LinkBucketRow arrives, because it is written to.
 */
package app.discover.rows

import android.content.Context
import app.scroll.setOnClickHandler
import app.ui.binding.DescriptionRowBinding
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.LinkBucketRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class DescriptionDiscoverRow(
    context: Context,
    index: Int
) : BaseBucketRowView(context, index) {
    lateinit var binding: DescriptionRowBinding
    /**
     * Holds the url from the last LinkBucketRow, and url reads it back.
     */
    var subtitle: String? = null
    lateinit var bucket: DiscoverBucket

    /** The store referral link the card opens. */
    val url: String?
        get() = subtitle

    constructor(context: Context) : this(context, INITIAL_INDEX)

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Any other row type leaves the view and its fields as they were.
        if (discoverRow !is LinkBucketRow) {
            return
        }

        bucket = discoverRow.bucket
        subtitle = discoverRow.url

        binding.descriptionText.text = bucket.description
        setOnClickHandler {
            (context as? MainActivity)?.openTransparencyZone(pushToStack = true)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
