package app.flashsalesitem

/**
 * Members injector of SeltaRiaItemActivity, implemented by the activity component.
 */
interface SeltaRiaItemActivityInjector
