package app.evdebex

/**
 * Entry point of the large favourites widget into the singleton component.
 */
interface FavoriteWidgetUpdater
