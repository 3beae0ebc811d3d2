/*
 * Lays out the browse list vertically with full-width rows and, after each layout pass, calls the
 * fragment's loadMore once a load is pending and an item is visible, clearing pendingLoad first so
 * each pending load triggers one call.
 */
package com.app.tgtg.activities.main.fragments.browse.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.manufacturer.BrowseListFragment

class FragmentBrowseListPagingLayoutManager(
    private val fragment: BrowseListFragment,
) : LinearLayoutManager(fragment.requireContext()) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (!fragment.pendingLoad) return

        val last = findLastVisibleItemPosition()
        // A position of -1 means nothing is laid out yet, such as an empty list, so the load stays
        // pending.
        if (last < 0) return

        val first = findFirstVisibleItemPosition()
        val visibleCount = last - first + 1
        if (visibleCount > 0) {
            fragment.pendingLoad = false
            fragment.loadMore()
        }
    }
}
