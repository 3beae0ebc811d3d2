package app.locationpicker

/**
 * Members injector of LocationPickerActivity, implemented by the activity component.
 */
interface LocationPickerActivityInjector
