package app.optin

/**
 * Members injector of OptInActivity, implemented by the activity component.
 */
interface OptInActivityInjector
