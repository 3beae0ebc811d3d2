package app.accountdetails

/**
 * Members injector of AccountDetailsActivity, implemented by the activity component.
 */
interface AccountDetailsActivityInjector
