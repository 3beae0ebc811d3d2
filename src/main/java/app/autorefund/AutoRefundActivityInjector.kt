package app.autorefund

/**
 * Members injector of AutoRefundActivity, implemented by the activity component.
 */
interface AutoRefundActivityInjector
