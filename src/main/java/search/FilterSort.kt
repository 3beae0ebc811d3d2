package search

/** Sort orders of the browse list. */
enum class FilterSort {
    RELEVANCE,
    DISTANCE,
    PRICE,
    RATING,
}
