/*
 * Shows a flagged bucket's title and subtext above a progress bar. On each bind the bar animates
 * from 50 up to 100 for a flagged row, or up to 85 for an unflagged one.
 */
package app.discover.rows

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressBaseBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.FlaggedBucketRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class ProgressBucketView(context: Context) : DiscoverRowView(context) {

    private val binding = ProgressBaseBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var bucket: DiscoverBucket
    private var expanded = false
    private val startProgress = 50
    private val collapsedProgress = 85
    private val expandedProgress = 100

    init {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This equals startProgress, so before its animation begins the bar already rests at the
        // value the animation starts from.
        binding.progressBar.progress = 50
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is FlaggedBucketRow) return
        bucket = discoverRow.bucket
        expanded = discoverRow.flagged
        binding.titleText.text = bucket.title
        binding.subtitleText.text = bucket.subtext
        // Every bind starts a new animator that waits 300 ms and then runs for 800 ms. For
        // example, a flagged row moves from 50 to 100 and an unflagged row from 50 to 85.
        ValueAnimator.ofInt(startProgress, if (expanded) expandedProgress else collapsedProgress)
            .apply {
                // animatedValue is an Int because the animator was built with ofInt.
                addUpdateListener { binding.progressBar.progress = it.animatedValue as Int }
                startDelay = 300
                duration = 800
                start()
            }
    }
}
