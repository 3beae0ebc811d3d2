package ui

/**
 * The main screen's view model under the name the view model factory (ProviderFactory #33) builds:
 * it is [app.home.HomeViewModel], which takes the same twelve dependencies in the same order.
 */
typealias MainViewModel = app.home.HomeViewModel
