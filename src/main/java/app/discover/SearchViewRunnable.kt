/*
 * Runs one deferred UI change for the Discover fragment, chosen by mode. It either shows or hides
 * the bottom search view, or by default swaps the content area for the search fragment. The
 * isVisible flag gates the first two modes and is passed to the search bar in the last.
 */
package app.discover

import android.view.View
import com.app.tgtg.R

class SearchViewRunnable(
    private val isVisible: Boolean,
    private val fragment: DiscoverFragment,
    private val mode: Int
) : Runnable {

    /**
     * The one-argument form is the search-opening mode with the search bar shown.
     */
    constructor(fragment: DiscoverFragment) : this(true, fragment, 2)

    override fun run() {
        when (mode) {
            0 -> {
                if (isVisible) {
                    fragment.binding?.let { it.searchBottomView.visibility = View.VISIBLE }
                }
            }

            1 -> {
                if (!isVisible) {
                    fragment.binding?.let { it.searchBottomView.visibility = View.GONE }
                }
            }

            else -> {
                // The list adapter is dropped before the search fragment takes over the content
                // frame; closing that fragment calls resetScreen through a type-0
                // DiscoverCallback.
                fragment.binding!!.recyclerView.adapter = null
                val ft = fragment.childFragmentManager.beginTransaction()
                val searchFragment = SortByFavoritesFragment().apply {
                    onClose = DiscoverCallback(fragment = fragment, type = 0)
                }
                ft.replace(
                    R.id.content_frame,
                    searchFragment,
                    "FRAGMENT_SEARCH"
                )
                ft.commit()
                fragment.animateOverlay(true)
                fragment.binding!!.searchAndFilterView.setSearchVisible(isVisible)
            }
        }
    }
}
