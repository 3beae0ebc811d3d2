package app.callbacks

/**
 * Members injector of SeltaRiaListActivity, implemented by the activity component.
 */
interface SeltaRiaListActivityInjector
