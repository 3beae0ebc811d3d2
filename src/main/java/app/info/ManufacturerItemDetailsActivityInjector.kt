package app.info

/**
 * Members injector of ManufacturerItemDetailsActivity, implemented by the activity component.
 */
interface ManufacturerItemDetailsActivityInjector
