package storeinfo

/**
 * The view model the view-model component builds under this name: it is [app.obnedor.storelogin.ContactUsViewModel], which takes the
 * same dependencies in the same order.
 */
typealias StoreInfoViewModel = app.obnedor.storelogin.ContactUsViewModel
