package app.deeplink

/**
 * Members injector of DeepLinkActivity, implemented by the activity component.
 */
interface DeepLinkActivityInjector
