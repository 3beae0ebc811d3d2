/*
 * Shows a discover bucket's title and button text as a row in the discover list. The adapter must
 * assign binding before setDiscoverRow is called. Rows other than EmptyTitleBucketRow are ignored.
 * When the row's flag is false, the container gets 8 density-scaled units of left and right
 * margin. The whole view is then wired to a DiscoverActionLambda with code 22.
 */
package app.discover.rows

import android.content.Context
import android.view.ViewGroup
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import app.manufacturer.DiscoverActionLambda
import app.ui.binding.AbstractButtonTextBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.EmptyTitleBucketRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class BucketTitleView : DiscoverRowView {
    private var isFullWidth: Boolean = false
    lateinit var bucket: DiscoverBucket
    lateinit var binding: AbstractButtonTextBinding
    constructor(context: Context) : super(context)

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is EmptyTitleBucketRow) return
        this.bucket = discoverRow.bucket
        this.isFullWidth = discoverRow.flagged
        binding.textView.text = bucket.title
        binding.button.text = bucket.button

        val layoutParams = binding.container.layoutParams as ViewGroup.MarginLayoutParams
        if (!isFullWidth)
            layoutParams.setMargins(scaleByDensity(8), 0, scaleByDensity(8), 0)
        binding.container.layoutParams = layoutParams
        setOnClickHandler(DiscoverActionLambda(this , 22))
    }
}
