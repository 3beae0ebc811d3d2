package app.tracking

/**
 * The list an item impression was seen in.
 */
enum class FavoriteListType {
    DISCOVER,
    SEARCH_LIST,
    FAVORITE_LIST,
    RECOMMENDATIONS,
    DETAIL,
}
