package app.map

/**
 * What the browse results screen shows, with the name the screen event reports.
 */
enum class ResultsState(val screenName: String) {
    LIST("List"),
    MAP("Map"),
    EMPTY("Empty"),
}
