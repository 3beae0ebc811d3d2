/*
 * Gives the FavoritesFragment list a vertical layout whose rows fill the width, and tracks
 * impressions once a layout pass shows at least one row. The fragment's shouldLoad flag is the
 * shared state: it is cleared here, so tracking waits until the fragment sets the flag again.
 */
package com.app.tgtg.activities.main.fragments.favorites

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesFragment

class FragmentFavoritesLayoutManager(val fragment: FavoritesFragment) : LinearLayoutManager(fragment.requireContext()) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    // Tracks impressions once, as soon as the first items are laid out
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // While the flag is off, layout passes do nothing beyond the base layout.
        if (fragment.shouldLoad) {
            // Both positions are -1 while the list shows nothing, so an empty layout leaves the
            // flag set for a later pass.
            if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
                fragment.shouldLoad = false
                FavoritesFragment.trackImpressions(fragment)
            }
        }
    }
}
