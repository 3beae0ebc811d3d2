package stores

/**
 * The view model the view-model component builds under this name: it is [app.sollerel.StoreDetailViewModel], which takes the
 * same dependencies in the same order.
 */
typealias StoresSearchViewModel = app.sollerel.StoreDetailViewModel
