/*
 * Watches a RecyclerView's scrolling to load more pages of the favorites-sorted list and to
 * trigger impression tracking in SortByFavoritesFragment. On each scroll it counts visible and
 * total items without the footer section, and once the first visible position plus
 * visibleThreshold reaches the unseen rest, it increments currentPage and calls loadPage. The
 * loading flag blocks repeat requests: it clears only after the item total grows past
 * previousTotal. The fragment's reset sets previousTotal to 0, loading to true and currentPage to
 * 1 before requesting page 1.
 */
package app.discover

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.timing.Timestamps
import app.adapter.SectionedListAdapter
import kotlinx.coroutines.launch

class EndlessScrollListener(
    private val fragment: SortByFavoritesFragment,
    private val footerAdapter: SectionedListAdapter.Section?,
) : RecyclerView.OnScrollListener() {

    var visibleCount: Int = 0
    var totalCount: Int = 0
    /**
     * Fixed at true, so the paging block runs on every scroll.
     */
    val enabled = true

    /**
     * Taken from the RecyclerView on the first scroll and then reused.
     */
    var layoutManager: RecyclerView.LayoutManager? = null
    var orientationHelper: OrientationHelper? = null
    /**
     * Holds the last canScrollVertically result, which findVisibleChild uses to decide whether
     * orientationHelper must be rebuilt.
     */
    var lastReverseLayout = false

    // The total number of items in the dataset after the last load
    var previousTotal = 0

    // True if we are still waiting for the last set of data to load.
    var loading = true

    // The index of the last requested page
    var currentPage = 0

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    var visibleThreshold = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        if (enabled) {
            if (layoutManager == null) {
                layoutManager = recyclerView.layoutManager
            }
            val footerItems = footerAdapter?.adapterItemCount ?: 0
            // Computed only once, on the first scroll. For example, if positions 0 to 7 are on
            // screen and the footer has 1 item, the threshold is 7 - 0 - 1 = 6.
            if (visibleThreshold == -1) {
                // Positions between the first and the last visible child,
                // without the footer items
                visibleThreshold = (findVisibleChild(
                    recyclerView.childCount - 1,
                    -1
                )?.let { recyclerView.getChildAdapterPosition(it) } ?: -1) -
                        (findVisibleChild(
                            0,
                            layoutManager!!.childCount
                        )?.let { recyclerView.getChildAdapterPosition(it) }
                            ?: -1) - footerItems
            }

            // Count of visible items in viewport, visible items include the partially visible ones
            visibleCount = (recyclerView.childCount - footerItems)
            // The footer count is removed so that footer rows never count toward the paging check.
            totalCount = layoutManager!!.itemCount - footerItems

            val firstIndexOfCompletelyVisibleItem =
                findVisibleChild(0, layoutManager!!.childCount)?.let {
                    recyclerView.getChildAdapterPosition(it)
                } ?: -1

            // New items arrived after the last request, so paging may trigger again.
            if (loading && totalCount > previousTotal) {
                loading = false
                previousTotal = totalCount
            }

            if (!loading) {
                // Example: with 40 items, 9 visible, first visible position 28 and threshold 6,
                // this gives 31 <= 34, so the next page loads.
                val isLastItemVisible = totalCount - visibleCount <= firstIndexOfCompletelyVisibleItem + visibleThreshold

                // Scroll has reached the end, load the next page
                if (isLastItemVisible) {
                    // The page number advances before the request, and loading stays true until
                    // totalCount passes previousTotal.
                    currentPage++

                    loadPage(currentPage)
                    loading = true
                }
            }
        }
        // Runs even when paging does not, on any vertical scroll step of more than 10 pixels in
        // either direction.
        if (dy < -10 || dy > 10) {
            fragment.trackImpressions()
        }
    }

    /**
     * Walks the layout children from fromIndex toward toIndex (exclusive), stepping up or down,
     * and returns the first child whose decorated bounds overlap the padded viewport. The call
     * with (childCount - 1, -1) finds the last visible child, and (0, childCount) finds the first.
     */
    private fun findVisibleChild(
        fromIndex: Int,
        toIndex: Int,
    ): View? {
        // The helper is rebuilt on first use, or whenever vertical scrolling ability changes, so
        // that it measures along the current scroll axis.
        if (layoutManager!!.canScrollVertically() != lastReverseLayout || orientationHelper == null) {
            lastReverseLayout = layoutManager!!.canScrollVertically()
            orientationHelper = if (lastReverseLayout) {
                OrientationHelper.createVerticalHelper(layoutManager!!)
            } else {
                OrientationHelper.createHorizontalHelper(layoutManager!!)
            }
        }
        val start = orientationHelper!!.startAfterPadding

        val end = orientationHelper!!.endAfterPadding

        val next = if (toIndex > fromIndex) 1 else -1

        var i = fromIndex
        while (i != toIndex) {
            val child = layoutManager!!.getChildAt(i)
            if (child != null) {

                val childStart = orientationHelper!!.getDecoratedStart(child)
                val childEnd = orientationHelper!!.getDecoratedEnd(child)

                // A partially visible child counts, but one that only touches the padded edge does
                // not.
                if (childStart < end && childEnd > start) {
                    return child
                }
            }
            i += next
        }
        return null
    }

    /**
     * Records the requested page in the fragment's loadState, and only acts further for page 1.
     * Later pages only update loadState here.
     */
    fun loadPage(page: Int) {
        fragment.loadState = page
        if (page == 1) {
            val viewModel = fragment.viewModel
            val requestTime = Timestamps.now()
            // When the view model has moved past its initial page and location is permitted, no
            // fetch is started and only isFirstLoad is cleared.
            if (viewModel.currentPage > viewModel.initialPage && viewModel.isLocationPermitted) {
                viewModel.isFirstLoad = false
            } else {
                // Setting loadingState to true lets the fragment's observer show its bottom sheet
                // while page 1 loads.
                viewModel.loadingState.value = true
                viewModel.retryCount = 400
                viewModel.viewModelScope.launch {
                    viewModel.fetchFilteredItemsSortByFavorites(page, requestTime)
                }
            }
        }
    }
}
