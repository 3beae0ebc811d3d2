package app.prefs

/** The app's preference files, under the name the checkout screens use. */
typealias PreferencesManagerAlias = app.auth2.PreferencesManager
