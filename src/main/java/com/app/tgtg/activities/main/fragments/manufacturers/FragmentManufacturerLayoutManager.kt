/*
 * Gives the list shown by a CategoryClickHandler a vertical layout whose rows fill the width, and
 * asks the handler to load more after a layout pass that shows at least one row. The handler's
 * shouldLoad flag is the shared state: it is cleared before loadMore, so each setting of the flag
 * triggers one load.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.info.CategoryClickHandler

class FragmentManufacturerLayoutManager(val fragment: CategoryClickHandler) : LinearLayoutManager(fragment.requireContext()) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    // Loads more once, as soon as the first items are laid out
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // With the flag off, layout passes only do the base layout.
        if (fragment.shouldLoad) {
                // Both positions are -1 for an empty list, so no load starts until a row is
                // actually laid out.
                if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
                    // Cleared before loadMore, so layout passes caused by the newly loaded rows do
                    // not start another load.
                    fragment.shouldLoad = false
                    fragment.loadMore()
                }
        }
    }
}
