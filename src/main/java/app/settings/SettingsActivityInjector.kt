package app.settings

/**
 * Members injector of SettingsActivity, implemented by the activity component.
 */
interface SettingsActivityInjector
