package app.evdebex

/**
 * Entry point of the small favourites widget into the singleton component.
 */
interface Startable
