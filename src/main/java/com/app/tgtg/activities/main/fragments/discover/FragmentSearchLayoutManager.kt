/*
 * Gives the SortByFavoritesFragment list a vertical layout whose rows fill the width, and asks
 * that fragment to track impressions after a layout pass that shows at least one item. The
 * fragment's firstLoad flag is the state the two share: this class clears it, so tracking runs
 * once for each time the fragment sets it.
 */
package com.app.tgtg.activities.main.fragments.discover

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.SortByFavoritesFragment

class FragmentSearchLayoutManager(val fragment: SortByFavoritesFragment) : LinearLayoutManager(fragment.requireContext()) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Rows created without params of their own fill the list width and take their content
        // height.
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    // Tracks impressions once, as soon as the first items are laid out
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // findLastVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) while nothing is
        // shown, so an empty list never tracks; first 0 and last 3 give a span of 4.
        if (fragment.firstLoad && findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
            // The flag is cleared before tracking, so later layout passes, such as those from
            // scrolling, skip tracking.
            fragment.firstLoad = false
            fragment.trackImpressions()
        }
    }
}
