package app.evdebex

import com.app.tgtg.favWidget.FavouritesSmallWidget

/**
 * Entry point of the small favourites widget into the singleton component.
 */
interface Startable {
    fun injectFavouritesSmallWidget(widget: FavouritesSmallWidget)
}
