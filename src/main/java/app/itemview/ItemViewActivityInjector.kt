package app.itemview

/**
 * Members injector of ItemViewActivity, implemented by the activity component.
 */
interface ItemViewActivityInjector
