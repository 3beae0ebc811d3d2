/*
 * Shows an items row as a horizontal, page-snapping carousel with a row of dots. setDiscoverRow
 * copies the row's items into the BucketItemAdapter, sets padding and draws the dots for page 0.
 * onLayoutReady redraws the dots from the first fully visible position. While the shared
 * autoScrollEnabled flag is on, updatePageIndicators posts a PageAdvanceRunnable on a per-view
 * handler after 3000 ms. advanceOrRemove runs the self-removal runnable once the adapter is empty
 * and otherwise checks again after 100 ms.
 */
package app.discover.rows

import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SeltaRiaListCallbacks
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.ItemsRow
import com.app.tgtg.customview.SpeedyLinearLayoutManager
import app.ui.binding.AbstractRecyclerLayoutBinding
import app.discover2.BucketItemAdapter
import paging.PageAdvanceRunnable
import runnables.AdvanceRunnable
import app.scroll.scaleByDensity

internal class CarouselBucketView(context: Context) : DiscoverRowView(context) {
    private val binding = AbstractRecyclerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var discoverRow: DiscoverRow
    private val adapter = BucketItemAdapter()
    private var items: ArrayList<Any> = ArrayList()
    val gestureDetector = GestureDetector(context, FlingListener())
    /**
     * Created lazily on first use; the no-argument Handler binds to the calling thread's looper.
     */
    private val nextPageHandler by lazy { Handler() }
    val touchListener: View.OnTouchListener = TouchDispatcher(this, 0)
    val layoutManager = SpeedyLinearLayoutManager().apply {
        orientation = RecyclerView.HORIZONTAL
    }
    /**
     * Stays null until setSelfRemovalRunnable is called; advanceOrRemove then removes nothing.
     */
    private var selfRemovalRunnable: Runnable? = null

    val bucket: DiscoverRow
        get() = discoverRow

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.layoutParams = RecyclerView.LayoutParams(-1, -2)
        // Makes the list settle on one item per page.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.apply {
            setLayoutManager(this@CarouselBucketView.layoutManager)
            setAdapter(this@CarouselBucketView.adapter)
            setOnTouchListener(touchListener)
            addOnScrollListener(ScrollCallback(this@CarouselBucketView, 7))
        }
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        this.selfRemovalRunnable = removeSelfFromParent
    }

    /**
     * Rows that are not an ItemsRow are ignored, and the view keeps its previous state.
     */
    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        (discoverRow as? ItemsRow)?.let { itemsBucket ->
            this.discoverRow = itemsBucket
            // A fresh ArrayList holds the row's items, so each call hands the adapter a new list
            // instance.
            items = ArrayList()
            items.addAll(itemsBucket.items)
            val isItemsSizeGreaterThanOne = items.size > 1
            setCarouselPadding(isItemsSizeGreaterThanOne)
            val newItems = items
            adapter.submitList(newItems)
            adapter.callback = SeltaRiaListCallbacks(this, 9)
            updatePageIndicators(0)
        }
    }

    /**
     * For example, two or more items get 24 density-scaled units on each side, and a single item
     * gets 8.
     */
    private fun setCarouselPadding(isItemsSizeGreaterThanOne: Boolean) {
        if (isItemsSizeGreaterThanOne) {
            this.binding.recyclerView.setPadding(scaleByDensity(24), 0, scaleByDensity(24), 0)
        } else {
            this.binding.recyclerView.setPadding(scaleByDensity(8), 0, scaleByDensity(8), 0)
        }
    }

    // Rebuilds the page dots and, when auto-scroll is on, schedules the next page.
    fun updatePageIndicators(currentPage: Int) {
        val dotsReverse = ArrayList<TextView?>()
        binding.run {
            layout.removeAllViews()
            // A negative page or a single item leaves the dot row empty and schedules no
            // auto-advance.
            if (currentPage >= 0 && adapter.items.size > 1) {
                // Dot count equals the adapter's item count; only the dot at position currentPage
                // uses the selected drawable.
                for (dotIndex in 0 until adapter.items.size) {
                    val textView = TextView(context)
                    val layoutParams = LinearLayout.LayoutParams(-2, -2)
                    layoutParams.setMargins(scaleByDensity(9), 0, scaleByDensity(9), 0)
                    layoutParams.height = scaleByDensity(7)
                    layoutParams.width = scaleByDensity(7)
                    textView.layoutParams = layoutParams
                    textView.background = if (dotIndex == currentPage) context.getDrawable(R.drawable.bg_selected_dot) else context.getDrawable(R.drawable.bg_default_dot)
                    layout.addView(textView)
                    // The post sits inside the loop, but each pass clears the handler first. This
                    // leaves one pending advance, 3000 ms out.
                    if (autoScrollEnabled) {
                        PageAdvanceRunnable(currentPage, this@CarouselBucketView).let {
                            nextPageHandler.removeCallbacksAndMessages(null)
                            nextPageHandler.postDelayed(it, 3000)
                        }
                    }
                }
            }
        }
    }

    companion object {
        var autoScrollEnabled = true

        // Removes the row once it has no items left, otherwise checks again shortly.
        fun advanceOrRemove(view: CarouselBucketView) {
            // An empty adapter cancels pending page advances before the row removes itself.
            if (view.adapter.items.isEmpty()) {
                view.nextPageHandler.removeCallbacksAndMessages(null)
                view.selfRemovalRunnable?.run()
            } else {
                // The retry uses its own Handler, not nextPageHandler, so clearing page advances
                // does not cancel it.
                android.os.Handler().postDelayed(AdvanceRunnable(view, 8), 100)
            }
        }

        fun onLayoutReady(view: CarouselBucketView) {
            val firstVisibleItemPosition = view.layoutManager.findFirstCompletelyVisibleItemPosition()
            // For example, position 2 highlights the third dot.
            view.updatePageIndicators(firstVisibleItemPosition)
            val isItemsSizeGreaterThanOne = view.adapter.items.size > 1
            // Padding follows the adapter's current item count, which can differ from the count
            // set in setDiscoverRow.
            view.setCarouselPadding(isItemsSizeGreaterThanOne)
        }
    }
}
