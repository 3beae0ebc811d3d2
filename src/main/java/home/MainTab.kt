package home

import app.util.Destination

/**
 * Bottom tab of the main shell, with the destination it shows.
 */
enum class MainTab(val destination: Destination) {
    DISCOVER(Destination.DISCOVER),
    BROWSE(Destination.BROWSE),
    FAVORITES(Destination.FAVORITES),
    PROFILE(Destination.PROFILE),
    MANUFACTURER(Destination.MANUFACTURER),
    MY_STORE(Destination.MY_STORE),
}
