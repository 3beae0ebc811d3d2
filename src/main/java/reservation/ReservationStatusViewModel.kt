package reservation

/**
 * The view model the view-model component builds under this name: it is [app.actions.OrderCollectionViewModel], which takes the
 * same dependencies in the same order.
 */
typealias ReservationStatusViewModel = app.actions.OrderCollectionViewModel
