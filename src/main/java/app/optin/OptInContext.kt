package app.optin

/** Why the opt-in screen is shown: during onboarding after a sign-up, or to ask again later. */
enum class OptInContext {
    ONBOARDING,
    REOPTIN,
}
