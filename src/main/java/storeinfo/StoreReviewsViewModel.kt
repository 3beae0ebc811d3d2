package storeinfo

/**
 * The view model the view-model component builds under this name: it is [app.obnedor.storelogin.StoreLoginViewModel], which takes the
 * same dependencies in the same order.
 */
typealias StoreReviewsViewModel = app.obnedor.storelogin.StoreLoginViewModel
