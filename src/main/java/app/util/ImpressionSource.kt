package app.util

/**
 * The list an item impression was recorded in.
 */
enum class ImpressionSource {
    DISCOVER,
    BUCKET,
    BROWSE,
    MAP,
    FAVORITES,
    SEARCH,
    ITEM_VIEW,
    STORE,
}
