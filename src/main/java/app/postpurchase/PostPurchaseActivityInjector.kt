package app.postpurchase

/**
 * Members injector of PostPurchaseActivity, implemented by the activity component.
 */
interface PostPurchaseActivityInjector
