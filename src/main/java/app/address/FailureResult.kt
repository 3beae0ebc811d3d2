package app.address

/**
 * Entry point of the fragment-level injection into the fragment component; the component
 * implements it so the injection base can reach it through generatedComponent().
 */
interface FailureResult
