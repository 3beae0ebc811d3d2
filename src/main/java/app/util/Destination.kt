package app.util

/**
 * Screen of the main shell that MainActivity opens, passed as its DESTINATION extra and used as the
 * tracking screen of the tab fragments. LIST and MAP open the browse tab in list or map mode;
 * DEFAULT opens the default tab.
 */
enum class Destination {
    DEFAULT,
    DISCOVER,
    BROWSE,
    LIST,
    MAP,
    FAVORITES,
    PROFILE,
    MANUFACTURER,
    MY_STORE,
}
