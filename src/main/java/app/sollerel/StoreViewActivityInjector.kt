package app.sollerel

/**
 * Members injector of StoreViewActivity, implemented by the activity component.
 */
interface StoreViewActivityInjector
