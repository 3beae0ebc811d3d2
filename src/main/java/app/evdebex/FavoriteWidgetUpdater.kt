package app.evdebex

import com.app.tgtg.favWidget.FavouritesLargeWidget

/**
 * Entry point of the large favourites widget into the singleton component.
 */
interface FavoriteWidgetUpdater {
    fun injectFavouritesLargeWidget(widget: FavouritesLargeWidget)
}
