package app.profilemenu

/** Fixed entries of the profile menu. */
enum class ProfileMenuAction : ProfileEvent {
    ORDERS,
    LEGAL,
    SHOW_ACCOUNT,
    SHOW_ACCOUNT_EXPANDED,
    SHOW_ACCOUNT_SCROLLED,
}
