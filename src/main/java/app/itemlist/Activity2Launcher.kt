package app.itemlist

/** Opens the main screen on a tab; the same launcher as the rest of the app uses. */
typealias Activity2Launcher = app.util.MainActivityLauncher
