package language

/**
 * The view model the view-model component builds under this name: it is [app.discover.rows.DiscoverRowViewModel], which takes the
 * same dependencies in the same order.
 */
typealias LanguageViewModel = app.discover.rows.DiscoverRowViewModel
