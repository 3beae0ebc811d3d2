package app.editdata

/**
 * Members injector of EditDataActivity, implemented by the activity component.
 */
interface EditDataActivityInjector
