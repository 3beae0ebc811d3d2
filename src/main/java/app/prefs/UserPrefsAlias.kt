package app.prefs

/** The per-user preferences, under the name the checkout screens use. */
typealias UserPrefsAlias = app.auth2.UserPrefs
