package app.seltaria

/**
 * Members injector of SeltaRiaFavoritesListActivity, implemented by the activity component.
 */
interface SeltaRiaFavoritesListActivityInjector
