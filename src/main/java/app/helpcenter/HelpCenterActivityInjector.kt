package app.helpcenter

/**
 * Members injector of HelpCenterActivity, implemented by the activity component.
 */
interface HelpCenterActivityInjector
