package app.donations.ui

/**
 * Members injector of DonationActivity, implemented by the activity component.
 */
interface DonationActivityInjector
