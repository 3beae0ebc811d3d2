package app.manufacturerabout

/**
 * Members injector of ManufacturerAboutActivity, implemented by the activity component.
 */
interface ManufacturerAboutActivityInjector
