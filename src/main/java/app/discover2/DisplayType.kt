package app.discover2

/**
 * How a flash sales bucket lays out its cards: a horizontal row in the feed, or a vertical list.
 */
enum class DisplayType {
    HORIZONTAL,
    VERTICAL,
}
