package app.emaillogin

/**
 * Members injector of EmailCodeAccessActivity, implemented by the activity component.
 */
interface EmailCodeAccessActivityInjector
