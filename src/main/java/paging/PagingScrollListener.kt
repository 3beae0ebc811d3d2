package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of a paged list: scrolling down to within [pageSize] / 5 rows of the end asks
 * [callback] for the next page, unless a page is loading or the last one is in.
 */
open class PagingScrollListener(
    val pageSize: Int,
    val layoutManager: LinearLayoutManager,
    val callback: PagingCallback,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        if (callback.isLoading || callback.isLastPage) return
        val last = layoutManager.findLastVisibleItemPosition()
        if (last >= layoutManager.itemCount - 1 - pageSize / 5) callback.loadNextPage()
    }
}
