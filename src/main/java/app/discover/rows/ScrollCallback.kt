package app.discover.rows

import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverFragment
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity

/**
 * Scroll listener shared by the discover lists; [kind] picks the list: 1 the flash sales list,
 * 3 the discover feed, 5 the bucket screen, 6 a bucket row's horizontal item list, 7 a carousel row.
 */
class ScrollCallback(private val target: Any, private val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The bucket and flash sales screens count impressions on vertical moves of more than 10
        // pixels.
        if (dy < -10 || dy > 10) {
            when (kind) {
                1 -> (target as FlashSalesListActivity).trackVisibleImpressions()
                5 -> (target as BrowseBucketActivity).trackImpressions()
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        when (kind) {
            3 -> {
                // Once the feed stops, every bucket row on screen reports the items it shows.
                val fragment = target as DiscoverFragment
                val list = fragment.binding?.recyclerView ?: return
                for (i in 0 until list.childCount) {
                    (list.getChildAt(i) as? BucketListAdapter)?.trackImpressions()
                }
            }
            6 -> (target as BucketListAdapter).trackImpressions()
            7 -> CarouselBucketView.onLayoutReady(target as CarouselBucketView)
        }
    }
}
