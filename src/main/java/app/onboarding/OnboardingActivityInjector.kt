package app.onboarding

/**
 * Members injector of OnboardingActivity, implemented by the activity component.
 */
interface OnboardingActivityInjector
