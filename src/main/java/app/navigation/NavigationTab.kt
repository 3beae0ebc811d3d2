package app.navigation

/**
 * Tab of the charity home's bottom navigation; HomeTabMapping maps its ordinals.
 */
enum class NavigationTab {
    HOME,
    RESERVATION_HISTORY,
    PROFILE,
}
