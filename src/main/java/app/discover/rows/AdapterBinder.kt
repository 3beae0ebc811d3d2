/*
 * Binds a header bucket row into the flash sales layout and keeps the bound bucket, so that both
 * "see all" paths (the adapter's see-all card and the browse button) build the same list screen
 * from it. setDiscoverRow must run before a "see all" tap does anything, because openFlashSales
 * returns early while no bucket is stored. The click consumers passed to the two setters are
 * stored on the inner adapter, not on this view.
 */
package app.discover.rows

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover2.DiscoverBucketAdapter
import app.discover2.DisplayType
import app.navigation.ActivityTransitions
import app.scroll.setOnClickHandler
import com.app.tgtg.R
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.HeaderBucketRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import v1.EventListener
import v1.a_2

/**
 * Feed row of the flash sales bucket: a header (title, description, "see all") that slides with
 * the first card, over the bucket's flash sale cards. Card clicks go to the flash sales consumer
 * with the cards' adapter, favourite clicks to the favourite consumer; "see all" opens the flash
 * sales list.
 */
class AdapterBinder(context: Context) : DiscoverRowView(context) {

    /** The row's views. */
    class Binding(root: View) {
        /**
         * Each lookup uses requireViewById, so a layout missing one of these ids fails at
         * construction instead of leaving a null view.
         */
        val bucketButton: View = root.requireViewById(R.id.bucketButton)
        val bucketBody: TextView = root.requireViewById(R.id.bucketBody)
        val btnBrowseBucket: TextView = root.requireViewById(R.id.btnBrowseBucket)
        val bucketTitle: TextView = root.requireViewById(R.id.bucketTitle)
        val helperLine: Guideline = root.requireViewById(R.id.helperLine)
        val recyclerView: RecyclerView = root.requireViewById(R.id.bucketRecyclerView)
    }

    /**
     * The layout is inflated with attachToRoot true, so its content goes under this view and
     * inflate returns this view, from which the Binding looks up its children.
     */
    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.discover_flash_sales_bucket, this, true))
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val adapter = DiscoverBucketAdapter(DisplayType.HORIZONTAL)
    private var bucket: DiscoverBucket? = null

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row takes the feed's full width and the
        // height of its content.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(BucketScrollListener(layoutManager, this))
        adapter.onSeeAllButtonClicked = { openFlashSales() }
        binding.btnBrowseBucket.setOnClickHandler { openFlashSales() }
    }

    fun setSeltaRiaConsumer(consumer: BinaryCallbackAdapter?) {
        adapter.listener = consumer
    }

    fun setFavoriteClickConsumer(consumer: a_2?) {
        // A null consumer clears the callback; otherwise each favourite event value is passed
        // unchanged to the consumer's b.
        adapter.callback = consumer?.let { c ->
            object : EventListener {
                override fun onEvent(value: Any?) = c.b(value)
            }
        }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Any other row kind is ignored, which leaves the previous bucket, texts and cards in
        // place.
        if (discoverRow !is HeaderBucketRow) return
        bucket = discoverRow.bucket
        binding.bucketTitle.text = discoverRow.title
        binding.bucketBody.text = discoverRow.bucket.description
        adapter.updateBucket(discoverRow.bucket)
    }

    private fun openFlashSales() {
        val bucket = bucket ?: return
        val intent = Intent(context, FlashSalesListActivity::class.java)
            .putExtra("FILLER_TYPE", bucket.fillerType)
            .putExtra("DISPLAY_TYPE", bucket.displayType)
            .putExtra("TITLE", bucket.bucketTitle)
        context.startActivity(intent, ActivityTransitions.makeOptions(context))
    }
}
