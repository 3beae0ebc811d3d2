package app.dialogs

/**
 * Told by the discover feed load whether favourite items are for sale right now.
 */
interface DiscoverListener {
    fun showFavoritesForSale(show: Boolean)
}
