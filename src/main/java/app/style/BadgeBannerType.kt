package app.style

/**
 * Where a badge banner is shown, which decides its wording.
 */
enum class BadgeBannerType {
    BADGES,
    PROFILE,
}
