/*
 * Binds a ButtonRow's bucket to an inflated button layout. It copies the bucket's title, subtext
 * and button label into three text views, and shows or hides a spacer block that carries the
 * bucket's spacer text.
 */
package app.discover.rows

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.scroll.setOnClickHandler
import app.ui.binding.AbstractButtonsBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.ButtonRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class ButtonBucketView(context: Context) : DiscoverRowView(context) {

    /**
     * Inflated with attach set to true, so the layout becomes this view's child when the view is
     * constructed.
     */
    private val binding = AbstractButtonsBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var bucket: DiscoverBucket

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type are ignored, and the views keep whatever was bound before.
        if (discoverRow !is ButtonRow) return
        bucket = discoverRow.bucket

        binding.subtitleText.text = bucket.title
        binding.titleText.text = bucket.subtext
        binding.toDeliveryBtn.text = bucket.button
        // The spacer block is shown for rows with a spacer and hidden otherwise, since the view
        // may be recycled.
        if (bucket.spacer != null) {
            binding.bagsWithinTitle.visibility = View.VISIBLE
            binding.bodyText.text = bucket.spacer
        } else {
            binding.bagsWithinTitle.visibility = View.GONE
        }
        binding.toDeliveryBtn.setOnClickHandler { }
    }
}
