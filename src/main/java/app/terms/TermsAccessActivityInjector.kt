package app.terms

/**
 * Members injector of TermsAccessActivity, implemented by the activity component.
 */
interface TermsAccessActivityInjector
