package app.contactus

/**
 * Members injector of ContactUsActivity, implemented by the activity component.
 */
interface ContactUsActivityInjector
