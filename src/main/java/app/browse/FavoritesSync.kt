/*
 * Copies the map view model's favourite ids onto the list adapter's items and redraws only the
 * rows whose flag changed.
 */
package app.browse

import app.manufacturer.BrowseListFragment

internal class FavoritesSync(
    private val fragment: BrowseFragment,
) {

    fun sync() {
        val adapter = fragment.viewPagerAdapter
        // Stops while page 0 has no fragment; otherwise page 0 is used, or page 1 when page 0 is
        // another type, and the plain cast then requires page 1 to be a BrowseListFragment.
        adapter.getFragment(0) ?: return
        val listFragment = adapter.getFragment(
            if (adapter.getFragment(0) !is BrowseListFragment) 1 else 0
        ) as BrowseListFragment

        val favorites = fragment.mapViewModel.favoritesState.flow.value
        listFragment.adapter.items?.forEachIndexed { i, item ->
            val basicItem = item.item
            val isFavorite = favorites.contains(basicItem?.information?.itemId)
            // Items without a basic item are always redrawn; others only when the flag differs,
            // e.g. false with its id in the favourites becomes true.
            if (basicItem == null || basicItem.favorite != isFavorite) {
                basicItem?.favorite = isFavorite
                listFragment.adapter.notifyItemChanged(i)
            }
        }
    }
}
