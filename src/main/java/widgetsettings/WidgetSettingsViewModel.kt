package widgetsettings

/**
 * The view model the view-model component builds under this name: it is [app.ui.main.FavouritesViewModel], which takes the
 * same dependencies in the same order.
 */
typealias WidgetSettingsViewModel = app.ui.main.FavouritesViewModel
