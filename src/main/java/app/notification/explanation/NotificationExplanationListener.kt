package app.notification.explanation

/**
 * Entry point of the fragment-level injection into the fragment component; the component
 * implements it so the injection base can reach it through generatedComponent().
 */
interface NotificationExplanationListener
