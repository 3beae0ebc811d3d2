package app.emaillogin

/**
 * Members injector of EmailAccessActivity, implemented by the activity component.
 */
interface EmailAccessActivityInjector
