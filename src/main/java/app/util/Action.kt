package app.util

/**
 * What MainActivity does on start besides opening its destination, passed as its ACTION extra.
 */
enum class Action {
    NONE,
    SHOW_SPLASH,
    FORCE_SHOW_DISCOVER,
    PURCHASE_COMPLETE,
    MNU_PURCHASE_COMPLETE,
}
