package app.splash

/**
 * Entry point of the splash screen's injection into the activity component; the component
 * implements it so the injection base can reach it through generatedComponent().
 */
interface CacheHolder
