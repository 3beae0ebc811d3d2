package app.ui.wrapper

/** Told when the list it adapts has no items. */
interface FavoritesAdapter {
    fun onEmpty()
}
