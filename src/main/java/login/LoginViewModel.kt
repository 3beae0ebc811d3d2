package login

/**
 * The view model the view-model component builds under this name: it is [app.splash.EmailAccessViewModel], which takes the
 * same dependencies in the same order.
 */
typealias LoginViewModel = app.splash.EmailAccessViewModel
