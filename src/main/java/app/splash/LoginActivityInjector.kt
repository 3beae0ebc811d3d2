package app.splash

/**
 * Members injector of LoginActivity, implemented by the activity component.
 */
interface LoginActivityInjector
