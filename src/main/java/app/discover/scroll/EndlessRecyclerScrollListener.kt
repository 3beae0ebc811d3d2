package app.discover.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener that asks for the next page once fewer than [visibleThreshold] rows are left
 * below the last visible one; a page counts as loaded when the list grew.
 */
abstract class EndlessRecyclerScrollListener(private val visibleThreshold: Int = 5) : RecyclerView.OnScrollListener() {
    var currentPage = 0
    private var previousTotal = 0
    private var loading = false

    /** Loads page [page]. */
    abstract fun onLoadMore(page: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val total = layoutManager.itemCount
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= total) {
            currentPage++
            loading = true
            onLoadMore(currentPage)
        }
    }

    /** Starts over from the first page. */
    fun reset() {
        currentPage = 0
        previousTotal = 0
        loading = false
    }
}
