package emailchange

/**
 * The view model the view-model component builds under this name: it is [app.editaddress.EditAddressViewModel], which takes the
 * same dependencies in the same order.
 */
typealias EmailChangeViewModel = app.editaddress.EditAddressViewModel
