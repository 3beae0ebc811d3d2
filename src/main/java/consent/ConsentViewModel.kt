package consent

/**
 * The view model the view-model component builds under this name: it is [app.order.widgets.TrackingConsentViewModel], which takes the
 * same dependencies in the same order.
 */
typealias ConsentViewModel = app.order.widgets.TrackingConsentViewModel
