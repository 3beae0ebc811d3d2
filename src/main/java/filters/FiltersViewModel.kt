package filters

/**
 * The view model the view-model component builds under this name: it is [app.seltaria.SeltaRiaFavoritesViewModel], which takes the
 * same dependencies in the same order.
 */
typealias FiltersViewModel = app.seltaria.SeltaRiaFavoritesViewModel
