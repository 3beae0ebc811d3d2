package app.actions

/**
 * Members injector of SurpriseBagOrderActivity, implemented by the activity component.
 */
interface SurpriseBagOrderActivityInjector
