package debug

/**
 * The view model the view-model component builds under this name: it is [app.serverselect.ServerSelectViewModel], which takes the
 * same dependencies in the same order.
 */
typealias DebugViewModel = app.serverselect.ServerSelectViewModel
