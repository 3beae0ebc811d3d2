package app.splash

/**
 * How the cookie consent dialog opens: with the detailed settings shown, or with the short
 * question only.
 */
data class CookieSettings(val showDetails: Boolean = false)
